/*
 * Callback that receives a non-null state object, such as the one
 * BroadcastObserver.notifyListeners passes.
 */
package app.broadcast;

import androidx.annotation.NonNull;

public interface StateListener<StateT> {
    void onStateChanged(@NonNull StateT state);
}
