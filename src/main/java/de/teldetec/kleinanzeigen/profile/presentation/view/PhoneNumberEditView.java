/*
 * Declares what the phone-number edit screen offers its caller: choosing a country code and phone
 * type from MenuSheetModel lists and showing the pick, filling in the number, showing or hiding
 * field and snackbar errors, toggling progress and input, and returning the edited
 * ContactItemModel through sendResult.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import java.util.ArrayList;

public interface PhoneNumberEditView {
  void close();

  void displayCountryCode(int position, String data);

  void displayDescription(boolean showDescription);

  void displayPhoneType(int position, String data);

  Resources getResources();

  void hideTextFieldError();

  void openSelectCountryCode(ArrayList<MenuSheetModel> items);

  void openSelectPhoneType(ArrayList<MenuSheetModel> items);

  void sendResult(ContactItemModel data);

  void setPhoneNumber(String phoneNumber);

  void setPhoneTypeEnabled(boolean isEnabled);

  void setUiEnabled(boolean isEnabled);

  void showProgress(boolean inProgress);

  void showSnackbarError(String message);

  void showTextFieldError(String message);
}
