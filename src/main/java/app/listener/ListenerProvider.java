/*
 * Contract for supplying a non-null list of Listener objects for a Context, with a separate
 * initialize step.
 */
package app.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public interface ListenerProvider {
	void initialize(@NonNull Context context);

	@NonNull
	List<Listener> getListeners(@NonNull Context context);
}
