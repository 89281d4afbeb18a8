package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * The ids list is stored by reference, so changes made before accept runs are seen by zzy.
 */
public final class RemoveGeofencesByIdOp implements com.google.android.gms.common.api.internal.RemoteCall {
	public final List ids;

	public RemoveGeofencesByIdOp(List ids) {
		this.ids = ids;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		((zzda) remoteClient).zzy(this.ids, (TaskCompletionSource) completion);
	}
}
