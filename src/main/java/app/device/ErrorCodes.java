/*
 * Turns error codes 1 to 7 into message text and into a "{n : message}" string. The class also
 * implements four single-method interfaces, and each of their methods forwards to one other call:
 * it steps a Cursor, calls CMPConsentTool.h, checks a SearchSaveResponse for success, or delegates
 * to FirebaseMessagingRegistrar.a.
 */
package app.device;

import android.database.Cursor;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import g9.x_2;

import k5.y_2;

import net.consentmanager.sdk.CMPConsentTool;

import app.savedsearch.model.SearchSaveResponse;

import api.result.ApiResult;

import app.result.ResultException;

public final class ErrorCodes implements g9.f_2, y_2.a_2, ap.e_2, ao.a_2 {
   /**
    * The number shown is one less than the code, so formatError(3) returns "{2 : Request
    * Timeout}". A code of 0 throws NullPointerException through throw null before anything is
    * returned.
    */
   public static final String formatError(int code) {
      StringBuilder builder = new StringBuilder();
      builder.append("{");
      if(code == 0) {
         throw null;
      }

      builder.append(code - 1);
      builder.append(" : ");
      builder.append(errorMessage(code));
      builder.append("}");
      return builder.toString();
   }

   /**
    * Only codes 1 to 7 have a message; any other code throws NullPointerException, so formatError
    * also fails for codes above 7.
    */
   public static String errorMessage(int code) {
      String message;
      if(code == 1) {
         message = "Invalid Context";
      } else if(code == 2) {
         message = "Invalid Customer ID";
      } else if(code == 3) {
         message = "Request Timeout";
      } else if(code == 4) {
         message = "Runtime Error";
      } else if(code == 5) {
         message = "Service Unavailable";
      } else if(code == 6) {
         message = "Permission Denied";
      } else {
         if(code != 7) {
            throw null;
         }

         message = "Invalid Param";
      }

      return message;
   }

   public static StringBuilder concat(String first, String second) {
      return new StringBuilder().append(first).append(second);
   }

   @Override
   public Object apply(Object cursor) {
      // Advances the cursor one row and returns the boxed result of moveToNext, which is false
      // once the rows are used up.
      return ((Cursor)cursor).moveToNext();
   }

   @Override
   public void b() {
      CMPConsentTool.h();
   }

   @Override
   public Object call(Object response) {
      // The cast throws ClassCastException if the argument is not a SearchSaveResponse.
      ApiResult result = (SearchSaveResponse)response;
      // A successful response yields bp.a_2.r; otherwise a ResultException wrapping the response
      // is passed to vo.b_2.b.
      return result.isSuccessful() ? bp.a_2.r : vo.b_2.b(new ResultException(result));
   }

   @Override
   public Object d(x_2 container) {
      return FirebaseMessagingRegistrar.a(container);
   }
}
