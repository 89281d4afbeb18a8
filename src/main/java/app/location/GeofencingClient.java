package app.location;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

/**
 * Shares FusedLocationClient.API, so both clients use the same remote client built by
 * LocationClientBuilder.
 */
public final class GeofencingClient extends com.google.android.gms.common.api.e_2 implements sa.f_2 {
    public GeofencingClient(@NonNull Context context) {
        super(context, FusedLocationClient.API, com.google.android.gms.common.api.a_2.d_2.a, com.google.android.gms.common.api.e_2.a_2.c);
    }

    @Override
    public final db.i_2<Void> j(PendingIntent intent) {
        // Both remove operations, by intent here and by ids in b, use code 2425.
        return this.doWrite(com.google.android.gms.common.api.internal.u_2.builder().b(new RemoveGeofencesByIntentOp(intent)).e(2425).a());
    }

    @Override
    public final db.i_2<Void> p(GeofencingRequest request, PendingIntent intent) {
        // The op receives the request returned by Z with this context's attribution tag, not the
        // caller's original object.
        GeofencingRequest taggedRequest = request.Z(this.getContextAttributionTag());
        return this.doWrite(com.google.android.gms.common.api.internal.u_2.builder().b(new AddGeofencesOp(taggedRequest, intent)).e(2424).a());
    }

    @Override
    public final db.i_2<Void> b(List<String> ids) {
        return this.doWrite(com.google.android.gms.common.api.internal.u_2.builder().b(new RemoveGeofencesByIdOp(ids)).e(2425).a());
    }
}
