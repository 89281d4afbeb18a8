/*
 * Binder callback interface with two events: a status result carrying a zzg value, and a flush
 * completion.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface FusedLocationCallback extends IInterface
{
	void onStatusResult(zzg stat) throws RemoteException;
	
	void onFlushComplete() throws RemoteException;
}
