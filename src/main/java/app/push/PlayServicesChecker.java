/*
 * Checks whether Google Play Services can be used and keeps the answer in a static field that
 * every instance shares. Later calls return the stored answer without querying the API again.
 */
package app.push;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import logging.Logger;
import logging.UserLogger;

public final class PlayServicesChecker {
   public static final UserLogger log = new UserLogger(PlayServicesChecker.class.getName());
   public static final Logger errorLog = new Logger(PlayServicesChecker.class.getName());
   public static Boolean playServicesAvailable;
   public static Boolean playServicesChecked;
   public final Context context;

   public PlayServicesChecker(Context context) {
      this.context = context.getApplicationContext();
   }

   public final boolean isPlayServicesAvailable() {
      if (playServicesAvailable == null) {
         boolean available = false;

         try {
            // A result of 0 is the library's success code. Any other code is logged as an error
            // and leaves available false.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) != 0) {
               log.target.error("Google Play Services not available to Gimbal", new Object[0]);
            } else {
               available = true;
            }
         } catch (NoClassDefFoundError e) {
            log.target.warn("Google Play Services not accessible", new Object[0]);
            errorLog.getClass();
         } catch (IllegalStateException e) {
            log.target.warn("Google Play Services misconfigured", new Object[0]);
            errorLog.getClass();
         }

         // The answer is stored even when it is false, including after either caught error, so
         // this method does not retry a failed check.
         playServicesAvailable = available;
      }

      return playServicesAvailable;
   }
}
