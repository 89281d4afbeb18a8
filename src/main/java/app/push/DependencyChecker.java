/*
 * Checks at run time whether the Firebase messaging classes can be loaded and whether a Firebase
 * app has been set up. It warns through the user logger unless the caller passes quiet.
 * PushController and PushRegistrar call it before doing any push or token work.
 */
package app.push;

import com.google.firebase.iid.FirebaseInstanceId;

import logging.Logger;
import logging.UserLogger;

public final class DependencyChecker {
   public static final Logger log = new Logger(DependencyChecker.class.getName());
   public static final UserLogger warningLog = new UserLogger(DependencyChecker.class.getName());

   /**
    * Loading the named class by reflection is the whole test, and a ClassNotFoundException means
    * it is absent. The readable dependency name appears only in the warning.
    */
   public final boolean isDependencyAvailable(String className, String dependencyName, boolean quiet) {
      try {
         Class.forName(className);
         log.getClass();
         return true;
      } catch (ClassNotFoundException e) {
         if (!quiet) {
            warningLog.target.warn("'{}' dependency IS NOT available", new Object[]{dependencyName});
         }

         log.getClass();
         return false;
      }
   }

   public final boolean isFirebaseMessagingAvailable(boolean quiet) {
      // The && short-circuits, so a missing messaging class skips the second probe and produces a
      // single warning.
      if (this.isDependencyAvailable("com.google.firebase.messaging.FirebaseMessaging", "firebase-messaging", quiet) && this.isDependencyAvailable("com.google.firebase.iid.FirebaseInstanceId", "firebase-iid", quiet)) {
         boolean initialized;
         try {
            // Once both classes are present, an IllegalStateException from getInstance is taken to
            // mean the Firebase app is not initialized, and the result is false.
            FirebaseInstanceId.getInstance();
            log.getClass();
            initialized = true;
         } catch (IllegalStateException e) {
            if (!quiet) {
               warningLog.target.warn("FirebaseApp is probably not initialized -- is google-services setup complete?", new Object[0]);
            }

            log.getClass();
            initialized = false;
         }

         if (initialized) {
            return true;
         }
      }

      return false;
   }
}
