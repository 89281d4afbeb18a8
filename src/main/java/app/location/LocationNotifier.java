package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.k_2;

/**
 * Implemented in FusedLocationClient by the method reference j_2::e. ListenerRegistration calls it
 * outside its lock.
 */
interface LocationNotifier
{
	void deliver(com.google.android.gms.internal.location.j_2 client, k_2.a_2 listenerKey, boolean registered, db.j_2 taskSource) throws RemoteException;
}
