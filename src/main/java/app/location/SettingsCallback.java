/*
 * Binder callback that delivers one LocationSettingsResult per call.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public interface SettingsCallback extends IInterface
{
	void onResult(LocationSettingsResult result) throws RemoteException;
}
