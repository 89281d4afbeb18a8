/*
 * Play services hands buildClient its connection arguments, which pass unchanged to Client.
 * GmsClient then binds using the start-service action, checks the service against the descriptor,
 * and wraps the binder it receives in CastServiceProxy.
 */
package cast.channel;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Builds the connection to the Cast service of Play services that CastApiClient's calls run on.
 */
final class CastClientFactory extends Api.AbstractClientBuilder {

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                  GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // The options argument is not passed on.
        return new Client(context, looper, settings, callbacks, listener);
    }

    /**
     * The bound Cast service, reached through CastServiceProxy.
     */
    static final class Client extends GmsClient<CastServiceProxy> {
        private static final int SERVICE_ID = 161;

        Client(Context context, Looper looper, ClientSettings settings,
               GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            // GmsClient receives the fixed service id together with the settings and callbacks,
            // and runs the connection from here on.
            super(context, looper, SERVICE_ID, settings, callbacks, listener);
        }

        @Override
        public int getMinApkVersion() {
            return 12451000;
        }

        @Override
        protected CastServiceProxy createServiceInterface(IBinder binder) {
            // A null binder yields null rather than a proxy with no binder behind it.
            return binder == null ? null : new CastServiceProxy(binder);
        }

        @Override
        protected String getServiceDescriptor() {
            // This must name the interface the bound service declares.
            return "com.google.android.gms.cast.internal.ICastService";
        }

        @Override
        protected String getStartServiceAction() {
            // GmsClient binds to the service with this intent action.
            return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
        }
    }
}
