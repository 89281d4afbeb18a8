/*
 * One listener registration for FusedLocationClient, acting both as the register op and as the
 * unregister hook. accept reads the listener key and the registered flag under the lock, clears
 * the holder, then passes the key and flag to the LocationNotifier outside the lock. unregister
 * clears the flag and asks the client to drop the listener by key. Every field that changes is
 * read and written under this object's monitor.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ListenerRegistration implements com.google.android.gms.common.api.internal.RemoteCall, ListenerHandle
{
	private ListenerHolder listener;
	private boolean registered;
	final FusedLocationClient client;
	private final LocationNotifier notifier;

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException
	{
		zzda locationClient = (zzda) remoteClient;
		TaskCompletionSource taskSource = (TaskCompletionSource) completion;
		ListenerHolder.ListenerKey listenerKey;
		boolean isReg;

		synchronized (this)
		{
			listenerKey = this.listener.getListenerKey();
			isReg = this.registered;
			// The holder is cleared in the same lock right after its key is read, so only the key
			// carries the registration onward.
			this.listener.clear();
		}

		// With no key, the task finishes with false and the notifier is not called.
		if (listenerKey != null)
			this.notifier.deliver(locationClient, listenerKey, isReg, taskSource);
		else
			taskSource.setResult(Boolean.FALSE);

	}

	@Override
	public final void unregister()
	{
		ListenerHolder.ListenerKey listenerKey;

		synchronized (this)
		{
			// The flag is cleared before the key is read, so an accept that runs after this passes
			// registered=false to the notifier.
			this.registered = false;
			listenerKey = this.listener.getListenerKey();
		}

		// Method key 2441 is used here, unlike the 2418 used by
		// FusedLocationClient.removeLocationUpdates.
		if (listenerKey != null)
			this.client.doUnregisterEventListener(listenerKey, 2441);
	}

	ListenerRegistration(FusedLocationClient client, ListenerHolder listener, LocationNotifier notifier)
	{
		this.client = client;
		// Starts registered. Only unregister sets the flag to false.
		this.registered = true;
		this.listener = listener;
		this.notifier = notifier;
	}

	@Override
	public final synchronized ListenerHolder getListener()
	{
		return this.listener;
	}

	@Override
	public final synchronized void setListener(ListenerHolder setListener)
	{
		ListenerHolder current = this.listener;
		// Setting the same listener again is a no-op. clear() is called only on a listener that is
		// being replaced.
		if (current != setListener)
		{
			current.clear();
			this.listener = setListener;
		}
	}
}
