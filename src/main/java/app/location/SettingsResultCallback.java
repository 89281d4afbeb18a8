/*
 * Bridges a settings-check callback into a Task: the single result it receives becomes the outcome
 * of the stored completion source.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a settings check: the response on success, an ApiException with the status otherwise.
 */
final class SettingsResultCallback extends SettingsCallbackStub {
    private final TaskCompletionSource<LocationSettingsResponse> taskSource;

    SettingsResultCallback(TaskCompletionSource<LocationSettingsResponse> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        // The response is built from the whole result before the status is looked at, so it is
        // created even when the check failed.
        TaskUtil.setResultOrApiException(result.getStatus(), new LocationSettingsResponse(result), taskSource);
    }
}
