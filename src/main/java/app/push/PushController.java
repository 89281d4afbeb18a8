/*
 * Controls push messaging for the app. It turns the manifest's Firebase listener service component
 * on or off and checks that the listener and Firebase are both present. It passes token
 * acquisition, migration and incoming-message processing to PushHandlerService as queued
 * JobIntentService work, each with job id 1001 and its own action. Incoming RemoteMessages are
 * parsed here into InternalCommunication objects. Changing the listener's state clears the shared
 * MessagingServiceResolver cache, so the next resolve sees the new state.
 */
package app.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.core.app.JobIntentService;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.protocol.PushProperties;
import com.ralrelix.internal.push.PushHandlerService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import formatting.MapFormatter;
import logging.Logger;
import logging.UserLogger;
import pushparsing.CommunicationParser;

public final class PushController implements PushManager {
   public static final UserLogger log = new UserLogger(PushController.class.getName());
   public static final Logger warnLog = new Logger(PushController.class.getName());
   public Context context;
   public DependencyChecker dependencies;
   public PushRegistrar pushRegistrar;
   public MessagingServiceResolver serviceResolver;

   public PushController(Context context, PushRegistrar pushRegistrar, DependencyChecker dependencies, MessagingServiceResolver serviceResolver) {
      this.context = context;
      this.pushRegistrar = pushRegistrar;
      this.dependencies = dependencies;
      this.serviceResolver = serviceResolver;
      // Migration is queued from the constructor itself, so creating the controller is enough to
      // start it when a sender id is stored.
      this.migratePush(context, pushRegistrar);
   }

   public final void enablePush() {
      // The checks run in order: a listener missing from the manifest stops here before Firebase
      // is probed. The Firebase probe is not quiet, so its own warnings are logged as well.
      if (this.isListenerMissing()) {
         log.target.info("Gimbal's Firebase message listener service is not declared in AndroidManifest", new Object[0]);
         log.target.info("Failed to enable push messaging -- time-based Communicates will not be received", new Object[0]);
      } else if (!this.dependencies.isFirebaseMessagingAvailable(false)) {
         log.target.error("Missing Firebase Dependency", new Object[0]);
         log.target.error("Failed to enable push messaging -- time-based Communicates will not be received", new Object[0]);
      } else {
         // Token acquisition is queued only when enabling the component did not throw.
         if (this.setListenerEnabled(true)) {
            Context appContext = this.context;
            Logger handlerLog = PushHandlerService.log;
            Intent intent = new Intent(appContext, PushHandlerService.class);
            intent.setAction("com.ralrelix.internal.push.action.ACQUIRE_TOKEN");
            JobIntentService.enqueueWork(appContext, PushHandlerService.class, 1001, intent);
         }

      }
   }

   public final void migratePush(Context context, PushRegistrar registrar) {
      // A stored sender id is the only thing that triggers migration.
      if (registrar.settings.getPushProperties().getSenderId() != null) {
         Logger handlerLog = PushHandlerService.log;
         Intent intent = new Intent(context, PushHandlerService.class);
         intent.setAction("com.ralrelix.internal.push.action.MIGRATE_PUSH");
         JobIntentService.enqueueWork(context, PushHandlerService.class, 1001, intent);
      }

   }

   /**
    * Returns false when the package manager throws, and otherwise returns the requested value, so
    * a successful disable also returns false.
    */
   public final boolean setListenerEnabled(boolean enabled) {
      PackageManager packageManager = this.context.getPackageManager();
      // 1 = enabled, 2 = disabled; flag 1 keeps the app from being killed
      int state = enabled ? 1 : 2;
      warnLog.getClass();

      try {
         packageManager.setComponentEnabledSetting(new ComponentName(this.context, "com.ralrelix.internal.push.FcmListenerService"), state, 1);
      } catch (Exception e) {
         warnLog.getClass();
         return false;
      } finally {
         // This runs after both success and failure. It clears the cached service type under the
         // resolver's lock, so the next resolveServiceType queries the package manager again.
         MessagingServiceResolver resolver = this.serviceResolver;
         synchronized (resolver) {
            resolver.serviceType = 0;
         }
      }

      return enabled;
   }

   /**
    * Returns true whenever the data parses into a communication, even if registration is
    * impossible and nothing is queued. False means the message is not one this code handles.
    */
   public final boolean handleMessage(RemoteMessage message, Context context) {
      if (message == null) {
         return false;
      }
      Map<String, String> data = message.getData();
      if (data == null) {
         warnLog.getClass();
         return false;
      }
      Logger parserLog = CommunicationParser.log;
      MapFormatter.format(data, 4);
      parserLog.getClass();
      InternalCommunication communication = null;

      try {
         // Only the NT values "IC" and "TC" produce a communication. A missing NT or any other
         // value, such as "XY", leaves parsed null and the method returns false.
         String notificationType = data.get("NT");
         InternalCommunication parsed = null;
         if (notificationType != null) {
            InternalCommunication.CommunicationType type = null;
            if ("IC".equals(notificationType)) {
               type = InternalCommunication.CommunicationType.INSTANT_PUSH;
            } else if ("TC".equals(notificationType)) {
               type = InternalCommunication.CommunicationType.TIME_TRIGGERED;
            }

            if (type != null) {
               parsed = new InternalCommunication();
               parsed.setType(type);
            }
         }

         if (parsed != null) {
            // The fields are read only after the type is set. An exception from either reader
            // discards the whole communication through the catch below.
            CommunicationParser.readFields(data, parsed);
            CommunicationParser.readAttributes(data, parsed);
         }

         communication = parsed;
      } catch (Exception e) {
         // a message that cannot be parsed is treated as not ours
      }

      if (communication == null) {
         warnLog.getClass();
         return false;
      } else {
         // The communication goes to the handler service as an intent extra. It is queued only
         // when settings report registration, communications are enabled and Firebase is
         // available.
         if (!this.pushRegistrar.canRegister()) {
            warnLog.getClass();
         } else {
            warnLog.getClass();
            Logger handlerLog = PushHandlerService.log;
            Intent intent = new Intent(context, PushHandlerService.class);
            intent.setAction("com.ralrelix.internal.push.action.PROCESS_PUSH");
            intent.putExtra("com.ralrelix.internal.push.extra.INTERNAL_COMMUNICATION", communication);
            JobIntentService.enqueueWork(context, PushHandlerService.class, 1001, intent);
         }

         return true;
      }
   }

   /**
    * A NameNotFoundException from the lookup is treated the same as a null result: the listener
    * counts as not declared.
    */
   public final boolean isListenerMissing() {
      PackageManager packageManager = this.context.getPackageManager();

      ServiceInfo serviceInfo;
      try {
         serviceInfo = packageManager.getServiceInfo(new ComponentName(this.context, "com.ralrelix.internal.push.FcmListenerService"), 512);
      } catch (PackageManager.NameNotFoundException e) {
         warnLog.getClass();
         serviceInfo = null;
      }

      if (serviceInfo == null) {
         return true;
      }

      warnLog.getClass();
      return false;
   }

   public final void setPushEnabled(boolean enabled) {
      PushRegistrar registrar = this.pushRegistrar;
      PushProperties properties = registrar.settings.getPushProperties();
      // Settings are written only when the flag actually changes. The sender id is cleared at the
      // same time, so a later migratePush finds null and queues nothing.
      if (registrar.isDifferent(properties.getEnabled(), enabled)) {
         properties.setEnabled(enabled);
         properties.setSenderId(null);
         registrar.settings.savePushProperties(properties);
      }

      // The cache is cleared before resolving, so the decision below uses the current component
      // state and not an earlier answer.
      MessagingServiceResolver resolver = this.serviceResolver;
      synchronized (resolver) {
         resolver.serviceType = 0;
      }

      // Cases by ordinal: 2, whose message reports an app-level service, only logs advice and
      // leaves the listener alone. Values outside 0 to 3 return without changing anything. For 0,
      // 1 and 3, enabling calls enablePush, and disabling turns the listener off if it is
      // declared.
      int serviceType = ServiceTypes.ordinal(this.serviceResolver.resolveServiceType());
      if (serviceType != 0) {
         if (serviceType != 1) {
            if (serviceType == 2) {
               log.target.info("App-level FirebaseMessagingService detected.\nIt must delegate to CommunicationManager for time-based Communications to function.", new Object[0]);
               return;
            }

            if (serviceType != 3) {
               warnLog.getClass();
               return;
            }
         }

         if (enabled) {
            this.enablePush();
         } else {
            warnLog.getClass();
            if (!this.isListenerMissing()) {
               this.setListenerEnabled(false);
            }
         }
      } else if (!enabled) {
         if (!this.isListenerMissing()) {
            this.setListenerEnabled(false);
         }
      } else {
         this.enablePush();
      }

   }
}
