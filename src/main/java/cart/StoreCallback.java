/*
 * Reports a store result with status, a client message, or an error.
 */
package cart;

import app.errors.StatusInfo;

public interface StoreCallback {
    void onResult(boolean result, StatusInfo statusInfo, String clientId);
    void onMessage(String clientId);
    void onError(int result);
}
