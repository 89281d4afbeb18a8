package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.k_2;

/**
 * Serves both as the op run against the remote client and as the handle used to unregister.
 * listener and registered are guarded by this object's monitor.
 */
final class ListenerRegistration implements com.google.android.gms.common.api.internal.q_2, ListenerHandle
{
	private k_2 listener;
	private boolean registered;
	final FusedLocationClient client;
	private final LocationNotifier notifier;

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException
	{
		com.google.android.gms.internal.location.j_2 locationClient = (com.google.android.gms.internal.location.j_2) remoteClient;
		db.j_2 taskSource = (db.j_2) completion;
		k_2.a_2 listenerKey;
		boolean isReg;

		// The key and flag are read together under the lock, so deliver sees a consistent pair.
		// The remote call then runs outside the lock.
		synchronized (this)
		{
			listenerKey = this.listener.b();
			isReg = this.registered;
			this.listener.a();
		}

		if (listenerKey != null)
			this.notifier.deliver(locationClient, listenerKey, isReg, taskSource);
		else
			taskSource.c(Boolean.FALSE);

	}

	@Override
	public final void unregister()
	{
		k_2.a_2 listenerKey;

		synchronized (this)
		{
			// registered is cleared before the key is read, so a later accept passes false to
			// deliver.
			this.registered = false;
			listenerKey = this.listener.b();
		}

		if (listenerKey != null)
			this.client.doUnregisterEventListener(listenerKey, 2441);
	}

	ListenerRegistration(FusedLocationClient client, k_2 listener, LocationNotifier notifier)
	{
		this.client = client;
		// Starts as registered; only unregister clears the flag.
		this.registered = true;
		this.listener = listener;
		this.notifier = notifier;
	}

	@Override
	public final synchronized k_2 getListener()
	{
		return this.listener;
	}

	@Override
	public final synchronized void setListener(k_2 setListener)
	{
		k_2 current = this.listener;
		// Setting the same listener again is a no-op. a() is called only on a listener that is
		// being replaced.
		if (current != setListener)
		{
			current.a();
			this.listener = setListener;
		}
	}
}
