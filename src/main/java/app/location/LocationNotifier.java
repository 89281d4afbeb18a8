package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Implemented in FusedLocationClient by the method reference zzda::zzB. ListenerRegistration calls it
 * outside its lock.
 */
interface LocationNotifier
{
	void deliver(zzda client, ListenerHolder.ListenerKey listenerKey, boolean registered, TaskCompletionSource taskSource) throws RemoteException;
}
