package app.location;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the remote client for FusedLocationClient.API.
 */
final class LocationClientBuilder extends com.google.android.gms.common.api.a_2.a_3
{
	@Override
	public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.d_2 settings, Object client, com.google.android.gms.common.api.internal.f_2 cbStub, com.google.android.gms.common.api.internal.n_2 apCallback)
	{
		com.google.android.gms.common.api.a_2.d_2.d_3 foo = (com.google.android.gms.common.api.a_2.d_2.d_3) client;
		// A new j_2 is created per call. The settings and both callback objects are passed on
		// unchanged, and client is not passed.
		return new com.google.android.gms.internal.location.j_2(context, looper, settings, cbStub, apCallback);
	}
}
