/*
 * Geofencing client that shares FusedLocationClient.API instead of defining its own. Each method
 * wraps one op in a TaskApiCall and submits it with doWrite. An add first passes the request
 * through zza with the context attribution tag.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class GeofencingClient extends GoogleApi<Api.ApiOptions.NoOptions> implements com.google.android.gms.location.GeofencingClient {
    public GeofencingClient(@NonNull Context context) {
        // Binding to FusedLocationClient.API means the ops below receive the zzda client that
        // LocationClientBuilder builds, the same type the location ops use.
        super(context, FusedLocationClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> removeGeofences(PendingIntent intent) {
        // Both remove operations, by intent here and by ids below, use code 2425.
        return this.doWrite(TaskApiCall.builder().run(new RemoveGeofencesByIntentOp(intent)).setMethodKey(2425).build());
    }

    @Override
    public final Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        // The op receives the request returned by zza with this context's attribution tag, not the
        // caller's original object.
        GeofencingRequest taggedRequest = request.zza(this.getContextAttributionTag());
        // Adds use key 2424, distinct from the 2425 shared by both removals.
        return this.doWrite(TaskApiCall.builder().run(new AddGeofencesOp(taggedRequest, intent)).setMethodKey(2424).build());
    }

    @Override
    public final Task<Void> removeGeofences(List<String> ids) {
        return this.doWrite(TaskApiCall.builder().run(new RemoveGeofencesByIdOp(ids)).setMethodKey(2425).build());
    }
}
