package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.Executor;

/**
 * Client for the fused location API. Each call wraps an op object in a builder call tagged with a
 * numeric code.
 */
public final class FusedLocationClient extends com.google.android.gms.common.api.e_2 implements sa.b_2
{
	static final com.google.android.gms.common.api.a_2.g_2 CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
	public static final com.google.android.gms.common.api.a_2 API = new com.google.android.gms.common.api.a_2<>("LocationServices.API", new LocationClientBuilder(), FusedLocationClient.CLIENT_KEY);

	public FusedLocationClient(Context context)
	{
		super(context, API, com.google.android.gms.common.api.a_2.d_2.a, com.google.android.gms.common.api.e_2.a_2.c);
	}

	private final db.i_2 registerListener(LocationRequest request, k_2 listenerKey)
	{
		// j_2::e becomes the LocationNotifier, so the registration delivers updates through that
		// method.
		ListenerRegistration registration = new ListenerRegistration(this, listenerKey, com.google.android.gms.internal.location.j_2::e);
		RequestListenerUpdatesOp op = new RequestListenerUpdatesOp(registration, request);
		// The same registration goes in as the op and again through e(), keyed by listenerKey.
		return this.doRegisterEventListener(com.google.android.gms.common.api.internal.p_2.a().b(op).e(registration).f(listenerKey).d(2436).a());
	}

	@Override
	public final db.i_2<Location> o()
	{
		return this.doRead(com.google.android.gms.common.api.internal.u_2.builder().b(LastLocationOp.INSTANCE).e(2414).a());
	}
	
	@Override
	public final db.i_2<LocationAvailability> q()
	{
		return this.doRead(com.google.android.gms.common.api.internal.u_2.builder().b(GetLocationAvailabilityOp.INSTANCE).e(2416).a());
	}

	@Override
	public final db.i_2<Void> g(PendingIntent intent)
	{
		return this.doWrite(com.google.android.gms.common.api.internal.u_2.builder().b(new RemoveLocationUpdatesOp(intent)).e(2418).a());
	}

	@Override
	public final db.i_2<Void> m(LocationRequest request, sa.h_2 callback, Looper looper)
	{
		k_2 holder;
		// A null looper falls back to the calling thread's Looper, which is null on a thread
		// without one. The check and its message are meant for that case.
		if (looper == null) {
			looper = Looper.myLooper();
			com.google.android.gms.common.internal.l_2.l(looper, "invalid null looper");
		}

		// The callback's class name is used as the listener tag. l must build its key with the
		// same name so the listener can be found again.
		holder = com.google.android.gms.common.api.internal.l_2.a(callback, looper, sa.h_2.class.getSimpleName());
		return this.registerListener(request, holder);
	}

	@Override
	public final db.i_2<Void> f(LocationRequest request, PendingIntent intent)
	{
		return this.doWrite(com.google.android.gms.common.api.internal.u_2.builder().b(new PendingIntentRequestOp(intent, request)).e(2417).a());
	}

	@Override
	public final db.i_2<Void> l(sa.h_2 callback)
	{
		db.i_2 unregisterTask = this.doUnregisterEventListener(com.google.android.gms.common.api.internal.l_2.b(callback, sa.h_2.class.getSimpleName()), 2418);
		// Runnable::run runs the continuation on whichever thread completes the unregister task,
		// with no handoff.
		Executor executor = Runnable::run;
		ResultHolder continuation = ResultHolder.INSTANCE;
		return unregisterTask.l(executor, continuation);
	}

}
