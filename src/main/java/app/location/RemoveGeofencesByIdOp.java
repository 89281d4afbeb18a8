package app.location;

import android.os.RemoteException;

import java.util.List;

/**
 * The ids list is stored by reference, so changes made before accept runs are seen by n.
 */
public final class RemoveGeofencesByIdOp implements com.google.android.gms.common.api.internal.q_2 {
	public final List ids;

	public RemoveGeofencesByIdOp(List ids) {
		this.ids = ids;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		List requestIds = this.ids;
		((com.google.android.gms.internal.location.j_2) remoteClient).n(requestIds, (db.j_2) completion);
	}
}
