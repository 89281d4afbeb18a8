/*
 * Completes the token upload that PushTokenJob sends. On success it records the sent token, on
 * failure it only logs, and in both cases it passes the outcome on to the wrapped callback.
 */
package app.push;

import com.ralrelix.internal.protocol.PushProperties;
import com.qsl.faar.protocol.UserPushDetail;

import callbacks.ResponseCallback;

public final class TokenRegistrationCallback implements ResponseCallback<UserPushDetail> {
   public final PushRegistrar pushRegistrar;
   public final ResponseCallback<Void> callback;
   public final String token;

   public TokenRegistrationCallback(PushRegistrar pushRegistrar, String token, ResponseCallback<Void> callback) {
      this.pushRegistrar = pushRegistrar;
      this.token = token;
      this.callback = callback;
   }

   @Override
   public final void onFailure(int code, String message) {
      PushRegistrar.errorLog.target.error("Failed to send push registration token to server: {}", new Object[]{message});
      this.callback.onFailure(code, message);
   }

   @Override
   public final void onSuccess(UserPushDetail detail) {
      PushRegistrar registrar = this.pushRegistrar;
      String registeredToken = this.token;
      PushProperties properties = registrar.settings.getPushProperties();
      // The registration id and provisional token are set to the same token, which makes
      // needsRegistration false, so the job stops sending this token.
      properties.setPushRegistrationId(registeredToken);
      properties.setProvisionalToken(registeredToken);
      registrar.settings.savePushProperties(properties);
      PushRegistrar.log.getClass();
      this.callback.onSuccess(null);
   }
}
