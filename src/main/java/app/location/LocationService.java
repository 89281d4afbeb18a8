/*
 * Binder interface of the remote location service. Update requests report through IStatusCallback,
 * geofence calls through GeofencerCallback, settings checks through SettingsCallback and
 * last-location requests through LocationStatusCallback. Of the four deprecated members, two are
 * synchronous getters that return Location or LocationAvailability directly.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public interface LocationService extends IInterface {
	void requestLocationUpdates(zzdb request, LocationRequest locationRequest, com.google.android.gms.common.api.internal.IStatusCallback callback) throws RemoteException;

	void setLocationUpdatesInternal(zzdb request, com.google.android.gms.common.api.internal.IStatusCallback callback) throws RemoteException;

	/**
	 * Both geofence removals and checkLocationSettings take a trailing String, and
	 * LocationSettingsOp passes null for it.
	 */
	void removeGeofencesByIntent(PendingIntent pendingIntent, GeofencerCallback callback, String string) throws RemoteException;

	/**
	 * Add takes no trailing String, unlike the two removals.
	 */
	void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, GeofencerCallback callback) throws RemoteException;

	void removeGeofencesById(String[] requestIds, GeofencerCallback callback, String string) throws RemoteException;

	void checkLocationSettings(LocationSettingsRequest request, SettingsCallback callback, String string) throws RemoteException;

	@Deprecated
	void getLastLocationWithRequest(LastLocationRequest request, LocationStatusCallback callback) throws RemoteException;

	@Deprecated
	Location getLastLocation() throws RemoteException;

	@Deprecated
	LocationAvailability getLocationAvailability(String string) throws RemoteException;

	@Deprecated
	void flushLocations(zzdf lastLocationRequest) throws RemoteException;
}
