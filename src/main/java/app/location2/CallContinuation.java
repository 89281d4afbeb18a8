/*
 * Completes a ProviderCall's task: on success it writes the call's checkPermission value into the
 * shared LocationProvider.locationEnabled and resolves with null; on failure it clears that flag
 * and returns whatever the call's handleError produces.
 */
package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CallContinuation implements Continuation {
    public final LocationProvider.ProviderCall providerCall;

    @Override
    public final Object then(@NonNull Task tasks) throws Exception {
        Task result;
        try {
            // getResult rethrows a failed task's exception wrapped in RuntimeExecutionException,
            // which sends control to the catch branch.
            tasks.getResult();
            LocationProvider.ProviderCall call = providerCall;
            LocationProvider.locationEnabled = call.checkPermission;
            result = Tasks.forResult(null);
        } catch (RuntimeExecutionException exception) {
            LocationProvider.log.getClass();
            LocationProvider.locationEnabled = false;
            result = providerCall.handleError(exception);
        }
        return result;
    }

    public CallContinuation(LocationProvider.ProviderCall providerCall) {
        this.providerCall = providerCall;
    }
}
