/*
 * Holds the push token state kept in the settings' PushProperties: a provisional token and a
 * registration id. A provisional token that differs from the registration id is still waiting to
 * be sent to the server. registerToken records tokens and fetchToken asks Firebase for the current
 * one. PushTokenJob and the two token callbacks read and update the same properties.
 */
package app.push;

import androidx.annotation.NonNull;

import com.ralrelix.internal.protocol.PushProperties;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.qsl.faar.protocol.UserPushDetail;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import logging.Logger;
import logging.UserLogger;
import rest.DeleteClient;
import rest.PostClient;
import rest.UrlProvider;
import settings.Dispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PushRegistrar {
   public static final Logger log = new Logger(PushRegistrar.class.getName());
   public static final UserLogger errorLog = new UserLogger(PushRegistrar.class.getName());
   public DependencyChecker dependencies;
   public final PostClient<UserPushDetail> pushService;
   public final DeleteClient pushApi;
   public final UrlProvider registrationStore;
   public Dispatcher settings;

   public PushRegistrar(Dispatcher settings, PostClient<UserPushDetail> pushService, DeleteClient pushApi, UrlProvider registrationStore, DependencyChecker dependencies) {
      this.settings = settings;
      this.pushService = pushService;
      this.registrationStore = registrationStore;
      this.pushApi = pushApi;
      this.dependencies = dependencies;
   }

   public final boolean canRegister() {
      // Firebase is probed quietly here, so the job's repeated checks add no warnings.
      return this.settings.isRegistered() && this.settings.isCommunicateEnabled() && this.dependencies.isFirebaseMessagingAvailable(true);
   }

   /**
    * The provisional token is used whenever it is set, whether or not it equals the registration
    * id. Examples: provisional "b" with id "a" gives "b"; provisional null with id "a" gives "a";
    * null properties give null.
    */
   public final String getCurrentToken(PushProperties properties) {
      String token = null;
      if (properties != null) {
         if (properties.getProvisionalToken() != null && !properties.getProvisionalToken().equals(properties.getPushRegistrationId())) {
            token = properties.getProvisionalToken();
         } else if (properties.getProvisionalToken() != null && properties.getProvisionalToken().equals(properties.getPushRegistrationId())) {
            token = properties.getProvisionalToken();
         } else if (properties.getProvisionalToken() == null && properties.getPushRegistrationId() != null) {
            token = properties.getPushRegistrationId();
         }
      }

      return token;
   }

   public final void fetchToken() {
      if (this.dependencies.isFirebaseMessagingAvailable(false)) {
         this.dependencies.getClass();
         String token;
         try {
            Task instanceId = FirebaseInstanceId.getInstance().getInstanceId();
            // Waits up to 5 seconds for the instance-id task. An execution failure, interrupt or
            // timeout leaves token null, and then nothing is registered.
            Tasks.await(instanceId, 5L, TimeUnit.SECONDS);
            InstanceIdResult result = (InstanceIdResult) instanceId.getResult();
            if (result != null) {
               token = result.getToken();
            } else {
               token = null;
            }
         } catch (ExecutionException e) {
            DependencyChecker.log.getClass();
            token = null;
         } catch (InterruptedException e) {
            DependencyChecker.log.getClass();
            token = null;
         } catch (TimeoutException e) {
            DependencyChecker.log.getClass();
            token = null;
         }

         if (token != null) {
            this.registerToken(token);
         }
      }

   }

   /**
    * A null-safe inequality test: (null, null) and the same object give false, (null, "x") and
    * ("x", null) give true, and otherwise equals decides.
    */
   public final boolean isDifferent(Object first, Object second) {
      return first != second && (first == null || !first.equals(second));
   }

   public final void registerToken(@NonNull String token) {
      PushProperties properties = this.settings.getPushProperties();
      // When push is on and registration is possible, a changed token becomes the provisional
      // token and the registration id is cleared, which is the state needsRegistration looks for.
      // Otherwise the token goes straight into the registration id with no server call. If the
      // provisional token is null, a later run with push on sends it.
      if (this.settings.isPushEnabled() && this.canRegister()) {
         if (this.isDifferent(token, properties.getProvisionalToken())) {
            log.getClass();
            properties.setProvisionalToken(token);
            properties.setPushRegistrationId(null);
            this.settings.savePushProperties(properties);
         } else {
            log.getClass();
         }
      } else if (this.isDifferent(token, properties.getPushRegistrationId())) {
         log.getClass();
         properties.setPushRegistrationId(token);
         this.settings.savePushProperties(properties);
      } else {
         log.getClass();
      }

   }
}
