/*
 * Callback interface reporting whether a balance request succeeded, plus its status details.
 */
package app.callback;

import app.errors.StatusInfo;

public interface BalanceCallback {
    void onBalance(boolean success, StatusInfo info);
}
