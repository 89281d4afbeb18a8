package app.location2;

import androidx.annotation.NonNull;

import db.l_2;

public final class CallContinuation implements db.a_2 {
    public final LocationProvider.ProviderCall providerCall;

    @Override
    public final Object then(@NonNull db.i_2 tasks) throws Exception {
        db.i_2 result;
        try {
            tasks.p();
            LocationProvider.ProviderCall call = providerCall;
            // On success the shared flag takes the call's checkPermission value, so calls built
            // with false leave location marked disabled.
            LocationProvider.locationEnabled = call.checkPermission;
            result = l_2.e(null);
        } catch (db.g_2 exception) {
            LocationProvider.log.getClass();
            LocationProvider.locationEnabled = false;
            // Subclasses may override handleError to recover instead of failing.
            result = providerCall.handleError(exception);
        }
        return result;
    }

    public CallContinuation(LocationProvider.ProviderCall providerCall) {
        this.providerCall = providerCall;
    }
}
