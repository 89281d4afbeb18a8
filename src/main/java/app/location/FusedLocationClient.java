/*
 * Implements the fused location provider interface on a GoogleApi bound to this package's API.
 * Last location, availability, PendingIntent updates and LocationCallback updates are sent as
 * remote-call ops through doRead, doWrite or the listener registration path. Every other method is
 * forwarded to the served play-services client built in the constructor. Callback registration
 * pairs a ListenerRegistration with a RequestListenerUpdatesOp under one ListenerHolder, and
 * removal finds that holder again from the callback and tag, so both sides must build the key the
 * same way.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class FusedLocationClient extends GoogleApi<Api.ApiOptions.NoOptions> implements FusedLocationProviderClient
{
	/**
	 * Key bound into API, so it is also shared by GeofencingClient, which binds to the same Api
	 * object.
	 */
	static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
	/**
	 * The served play-services client, which takes the calls this client does not make itself.
	 */
	private final FusedLocationProviderClient servedClient;
	/**
	 * API name, builder and key that both this client and GeofencingClient pass to GoogleApi.
	 * LocationClientBuilder returns a zzda, the type every op here casts its remote client to.
	 */
	public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API", new LocationClientBuilder(), FusedLocationClient.CLIENT_KEY);

	public FusedLocationClient(Context context)
	{
		super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
		// A second client from LocationServices, kept for the methods this class does not route
		// through its own API.
		this.servedClient = LocationServices.getFusedLocationProviderClient(context);
	}

	/**
	 * Registers updates for a callback already wrapped in a ListenerHolder. The returned task
	 * follows doRegisterEventListener, under method key 2436.
	 */
	private final Task<Void> registerListener(LocationRequest request, ListenerHolder listenerKey)
	{
		// zzda::zzB becomes the LocationNotifier, so the registration delivers updates through that
		// method.
		ListenerRegistration registration = new ListenerRegistration(this, listenerKey, zzda::zzB);
		RequestListenerUpdatesOp op = new RequestListenerUpdatesOp(registration, request);
		// The same registration goes in as the op and again through unregister(), keyed by listenerKey.
		return this.doRegisterEventListener(RegistrationMethods.builder().register(op).unregister(registration).withHolder(listenerKey).setMethodKey(2436).build());
	}

	@Override
	public final Task<Location> getLastLocation()
	{
		// Runs the shared LastLocationOp as a read call. That op always sends a default
		// LastLocationRequest.
		return this.doRead(TaskApiCall.builder().run(LastLocationOp.INSTANCE).setMethodKey(2414).build());
	}
	
	@Override
	public final Task<LocationAvailability> getLocationAvailability()
	{
		// Read call under method key 2416, using the shared GetLocationAvailabilityOp instance.
		return this.doRead(TaskApiCall.builder().run(GetLocationAvailabilityOp.INSTANCE).setMethodKey(2416).build());
	}

	@Override
	public final Task<Void> removeLocationUpdates(PendingIntent intent)
	{
		// Write call under method key 2418, the same key that the callback variant of
		// removeLocationUpdates passes to doUnregisterEventListener.
		return this.doWrite(TaskApiCall.builder().run(new RemoveLocationUpdatesOp(intent)).setMethodKey(2418).build());
	}

	@Override
	public final Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper)
	{
		ListenerHolder holder;
		// With no looper given, the calling thread's looper is used. A thread without a looper
		// fails the null check here with "invalid null looper" and nothing is registered.
		if (looper == null) {
			looper = Looper.myLooper();
			com.google.android.gms.common.internal.Preconditions.checkNotNull(looper, "invalid null looper");
		}

		// The callback's class name is used as the listener tag. removeLocationUpdates must build its key with the
		// same name so the listener can be found again.
		holder = ListenerHolders.createListenerHolder(callback, looper, LocationCallback.class.getSimpleName());
		return this.registerListener(request, holder);
	}

	@Override
	public final Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent)
	{
		// PendingIntent updates take the plain write path, so no listener holder is kept for them.
		return this.doWrite(TaskApiCall.builder().run(new PendingIntentRequestOp(intent, request)).setMethodKey(2417).build());
	}

	@Override
	public final Task<Void> removeLocationUpdates(LocationCallback callback)
	{
		// Looks up the registration with the same callback and tag used in requestLocationUpdates.
		// The unregister task yields a Boolean.
		Task<Boolean> unregisterTask = this.doUnregisterEventListener(ListenerHolders.createListenerKey(callback, LocationCallback.class.getSimpleName()), 2418);
		// The direct executor runs the continuation on whichever thread completes the unregister
		// task, and ResultHolder turns its Boolean result into the Task<Void> this method returns.
		Executor executor = Runnable::run;
		ResultHolder continuation = ResultHolder.INSTANCE;
		return unregisterTask.continueWith(executor, continuation);
	}

	@Override
	public final Task<Void> flushLocations()
	{
		// From here on, every method forwards unchanged to servedClient, so these calls do not go
		// through this instance's API or its op classes.
		return servedClient.flushLocations();
	}

	@Override
	public final Task<Location> getCurrentLocation(int priority, CancellationToken token)
	{
		return servedClient.getCurrentLocation(priority, token);
	}

	@Override
	public final Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token)
	{
		return servedClient.getCurrentLocation(request, token);
	}

	@Override
	public final Task<Location> getLastLocation(LastLocationRequest request)
	{
		return servedClient.getLastLocation(request);
	}

	@Override
	public final Task<Void> removeLocationUpdates(LocationListener listener)
	{
		return servedClient.removeLocationUpdates(listener);
	}

	@Override
	public final Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper)
	{
		return servedClient.requestLocationUpdates(request, listener, looper);
	}

	@Override
	public final Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback)
	{
		return servedClient.requestLocationUpdates(request, executor, callback);
	}

	@Override
	public final Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener)
	{
		return servedClient.requestLocationUpdates(request, executor, listener);
	}

	@Override
	public final Task<Void> setMockLocation(Location location)
	{
		return servedClient.setMockLocation(location);
	}

	@Override
	public final Task<Void> setMockMode(boolean mockMode)
	{
		return servedClient.setMockMode(mockMode);
	}
}
