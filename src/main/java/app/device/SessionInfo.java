/*
 * Holds mutable session fields; after construction screen is never null and startTime holds the
 * creation time in epoch milliseconds.
 */
package app.device;

import android.content.Context;

import java.util.Date;

public final class SessionInfo {
   public Context context;
   public String appId;
   public String appName;
   public String token;
   public String userId;
   public long startTime;
   public String screen;

   public SessionInfo() {
      this.screen = "";
      this.startTime = (new Date()).getTime();
   }

   public final synchronized void flush() {
   }
}
