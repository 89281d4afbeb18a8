/*
 * Binder callback interface for geofence results. Each of its three methods receives a status
 * code, together with the request ids for add and remove-by-id, or the PendingIntent for
 * remove-by-intent.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofencerCallback extends IInterface
{
	void onRemoveByIntentResult(int statusCode, PendingIntent pendingIntent) throws RemoteException;

	void onAddResult(int statusCode, String[] requestIds) throws RemoteException;

	void onRemoveByIdResult(int statusCode, String[] requestIds) throws RemoteException;
}
