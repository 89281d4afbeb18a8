/*
 * Finds the service in this app that receives Firebase messaging events, classifies it, and caches
 * the answer in serviceType. A cached value of 0 means nothing has been resolved yet.
 * PushController clears the cache by writing 0 while it holds this object's lock, which is the
 * same lock the synchronized resolve method takes, so a reset and a lookup cannot overlap.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.ralrelix.internal.push.FcmListenerService;
import com.google.firebase.messaging.FirebaseMessagingService;

import logging.Logger;

public final class MessagingServiceResolver {
   public static final Logger log = new Logger(MessagingServiceResolver.class.getName());
   public String packageName;
   public PackageManager packageManager;
   public int serviceType = 0;

   public MessagingServiceResolver(Context context) {
      this.packageName = context.getPackageName();
      this.packageManager = context.getPackageManager();
   }

   public final synchronized int resolveServiceType() {
      int cached = this.serviceType;
      if (cached != 0) {
         return cached;
      }

      Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
      intent.setPackage(this.packageName);
      // With flags 0 the package manager returns the best match in this package for the messaging
      // action. A null result means nothing here handles the action, and the type stays NONE.
      ResolveInfo resolveInfo = this.packageManager.resolveService(intent, 0);
      Class<?> serviceClass = null;
      ServiceInfo serviceInfo;
      if (resolveInfo == null) {
         serviceInfo = null;
      } else {
         serviceInfo = resolveInfo.serviceInfo;
      }

      // 1: Gimbal's listener, 2: the plain Firebase service, 3: an app subclass, 4: none usable
      int type = ServiceTypes.NONE;
      if (serviceInfo == null) {
         log.getClass();
      } else {
         try {
            log.getClass();
            // The class is loaded by name, so a manifest entry whose class is missing or fails to
            // link ends as NONE instead of throwing.
            serviceClass = Class.forName(serviceInfo.name);
         } catch (LinkageError | ClassNotFoundException e) {
            log.getClass();
         }

         // The exact matches are tested first, so only a FirebaseMessagingService subclass that is
         // neither the listener nor the base service counts as an app service.
         if (serviceClass != null && FirebaseMessagingService.class.isAssignableFrom(serviceClass)) {
            if (FcmListenerService.class.equals(serviceClass)) {
               type = ServiceTypes.SDK_LISTENER;
            } else if (FirebaseMessagingService.class.equals(serviceClass)) {
               type = ServiceTypes.FIREBASE_SERVICE;
            } else {
               type = ServiceTypes.APP_SERVICE;
            }
         }
      }

      this.serviceType = type;
      return type;
   }
}
