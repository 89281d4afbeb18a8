package app.location;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the remote client for FusedLocationClient.API.
 */
final class LocationClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
	@Override
	public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object client, com.google.android.gms.common.api.internal.ConnectionCallbacks cbStub, com.google.android.gms.common.api.internal.OnConnectionFailedListener apCallback)
	{
		com.google.android.gms.common.api.Api.ApiOptions.NoOptions foo = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) client;
		// A new zzda is created per call. The settings and both callback objects are passed on
		// unchanged, and client is not passed.
		return new com.google.android.gms.internal.location.zzda(context, looper, settings, cbStub, apCallback);
	}
}
