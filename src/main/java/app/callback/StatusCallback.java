/*
 * Callback that reports a possible flag, an id string and status information.
 */
package app.callback;

import app.errors.StatusInfo;

public interface StatusCallback {
    void onStatus(boolean possible, String id, StatusInfo info);
}
