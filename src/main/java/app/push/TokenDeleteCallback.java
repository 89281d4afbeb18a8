/*
 * Completes the delete request that PushTokenJob sends. On success it clears the provisional
 * token, and on failure it logs and leaves the properties unchanged. In both cases it passes the
 * outcome on to the wrapped callback.
 */
package app.push;

import com.ralrelix.internal.protocol.PushProperties;

import callbacks.ResponseCallback;

public final class TokenDeleteCallback implements ResponseCallback<Void> {
   public final PushRegistrar pushRegistrar;
   public final ResponseCallback<Void> callback;

   public TokenDeleteCallback(PushRegistrar pushRegistrar, ResponseCallback<Void> callback) {
      this.pushRegistrar = pushRegistrar;
      this.callback = callback;
   }

   @Override
   public final void onFailure(int code, String message) {
      PushRegistrar.errorLog.target.error("Failed to send delete registration ID to server: {}", new Object[]{message});
      this.callback.onFailure(code, message);
   }

   @Override
   public final void onSuccess(Void result) {
      PushRegistrar.log.getClass();
      PushRegistrar registrar = this.pushRegistrar;
      PushProperties properties = registrar.settings.getPushProperties();
      // Only the provisional token is cleared and the registration id stays, so the job's delete
      // condition, which needs the two to be equal, no longer holds.
      properties.setProvisionalToken(null);
      registrar.settings.savePushProperties(properties);
      this.callback.onSuccess(null);
   }
}
