/*
 * Binder callback that carries a Status and a Location together in one event.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface
{
	void onLocationStatus(Status status, Location location) throws RemoteException;
}
