/*
 * Callback that receives an exception together with a boolean retry flag.
 */
package app.callback;

public interface ErrorCallback {
    void onError(Exception e, boolean retry);
}
