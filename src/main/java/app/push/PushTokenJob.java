/*
 * A background job that keeps the server's push registration in step with the stored token state.
 * When settings report registration, each run does at most one of three things, in priority order:
 * send the current token, delete the server's copy, or ask PushRegistrar to fetch a first token.
 * The same conditions decide whether the job is due, and changes to three settings keys reschedule
 * it.
 */
package app.push;

import com.ralrelix.internal.protocol.PushProperties;
import com.qsl.faar.protocol.UserPushDetail;

import jobs.BaseJob;
import logging.Logger;
import rest.UrlBuilder;
import scheduling.Scheduler;
import scheduling.SchedulerStore;
import settings.Dispatcher;
import settings.SettingsListener;
import sync.ResponseLatch;

public final class PushTokenJob extends BaseJob implements SettingsListener {
   public static final Logger log = new Logger(PushTokenJob.class.getName());
   public final PushRegistrar registrar;
   public MessagingServiceResolver serviceResolver;
   public Dispatcher settings;

   public PushTokenJob(Scheduler scheduler, SchedulerStore store, PushRegistrar registrar, Dispatcher settings, MessagingServiceResolver serviceResolver) {
      super(scheduler, store, "PushTokenJob");
      this.registrar = registrar;
      this.settings = settings;
      this.serviceResolver = serviceResolver;
      settings.addListener(this, new String[]{"Registration_Properties", "Push_Properties", "Communicate_Enabled"});
   }

   /**
    * This decides the delete branch of run. It returns false while push is on and registration is
    * possible. Otherwise it returns true only when a provisional token is set and equals the
    * registration id.
    */
   public final boolean isSynced() {
      PushProperties properties = this.settings.getPushProperties();
      if (this.settings.isPushEnabled() && this.registrar.canRegister()) {
         return false;
      }
      this.registrar.getClass();
      return properties.getProvisionalToken() != null && properties.getProvisionalToken().equals(properties.getPushRegistrationId());
   }

   /**
    * Applies only when the resolved type is SDK_LISTENER, push is on, registration is possible,
    * and neither token is stored yet.
    */
   public final boolean needsInitialToken() {
      int serviceType = this.serviceResolver.resolveServiceType();
      if (!ServiceTypes.equal(ServiceTypes.SDK_LISTENER, serviceType)) {
         return false;
      } else {
         PushProperties properties = this.settings.getPushProperties();
         if (this.settings.isPushEnabled() && this.registrar.canRegister()) {
            this.registrar.getClass();
            return properties.getProvisionalToken() == null && properties.getPushRegistrationId() == null;
         } else {
            return false;
         }
      }
   }

   public final boolean needsRegistration() {
      PushProperties properties = this.settings.getPushProperties();
      if (this.settings.isPushEnabled() && this.registrar.canRegister()) {
         this.registrar.getClass();
         // True when only a registration id is stored, or when a provisional token differs from
         // it. A provisional token equal to the id means there is nothing left to send.
         boolean onlyRegistered = properties.getProvisionalToken() == null && properties.getPushRegistrationId() != null;

         if (!onlyRegistered) {
            this.registrar.getClass();
            boolean provisionalPending = properties.getProvisionalToken() != null && !properties.getProvisionalToken().equals(properties.getPushRegistrationId());

            if (!provisionalPending) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final boolean hasPendingWork() {
      if (!this.settings.isRegistered()) {
         return false;
      }
      // A positive pendingCount makes the job due even when none of the three token conditions
      // holds.
      if (this.pendingCount() > 0) {
         return true;
      }
      return this.needsRegistration() || this.isSynced() || this.needsInitialToken();
   }

   @Override
   public final void run() throws Exception {
      // The latch is the downstream callback that TokenRegistrationCallback and
      // TokenDeleteCallback pass their result on to. run waits on it after each server request.
      ResponseLatch latch = new ResponseLatch<>();
      if (this.settings.isRegistered()) {
         // The branches are checked in this order, so a pending registration is sent before any
         // delete or initial fetch is considered.
         if (this.needsRegistration()) {
            String token = this.registrar.getCurrentToken(this.settings.getPushProperties());
            PushRegistrar registrar = this.registrar;
            String url = ((UrlBuilder) registrar.registrationStore).build(new String[]{"pushdetail"});
            UserPushDetail detail = new UserPushDetail();
            detail.setPlatform("android");
            detail.setToken(token);
            registrar.pushService.send(url, detail, UserPushDetail.class, new TokenRegistrationCallback(registrar, token, latch));
            latch.await();
         } else if (this.isSynced()) {
            PushRegistrar registrar = this.registrar;
            String url = ((UrlBuilder) registrar.registrationStore).build(new String[]{"pushdetail"});
            registrar.pushApi.send(url, null, null, new TokenDeleteCallback(registrar, latch));
            latch.await();
         } else if (this.needsInitialToken()) {
            // The fetch does not use the latch. A token it obtains goes through registerToken,
            // which records it as a provisional token for a later run to send.
            this.registrar.fetchToken();
         }
      }

   }

   @Override
   public final long nextRunTime() {
      if (this.hasPendingWork()) {
         return clock.now();
      }
      // When nothing is pending, a very large constant is returned instead of the current time.
      return 4611686018427387903L;
   }

   @Override
   public final void schedule() {
      if (this.hasPendingWork()) {
         super.schedule();
      }

   }

   @Override
   public final void onSettingChanged(String key, Object value) {
      // Any other key returns without scheduling. Each of the three subscribed keys reschedules,
      // and schedule still checks hasPendingWork first.
      switch (key) {
      case "Communicate_Enabled":
         log.getClass();
         break;
      case "Push_Properties":
         log.getClass();
         break;
      case "Registration_Properties":
         log.getClass();
         break;
      default:
         return;
      }

      this.schedule();
   }

   @Override
   public final boolean requiresNetwork() {
      return true;
   }
}
