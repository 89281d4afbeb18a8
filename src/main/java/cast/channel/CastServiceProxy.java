/*
 * Proxy to a remote Cast service. All three calls share one shape: a BundleCallback binder
 * followed by a string array, sent under codes 5, 7 and 6. None of them returns data, so any
 * result arrives later through the callback's deliverBundle.
 */
package cast.channel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzc;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.zza
{
    public final void registerNamespaces(final BundleCallback bundleCallback, final String[] array) throws RemoteException {
        final Parcel data = this.zza();
        // The callback is sent as a binder so the remote side can call deliverBundle on it.
        zzc.zzf(data, bundleCallback);
        // Parcel.writeStringArray also encodes a null array, so null arrives as null rather than
        // failing here.
        data.writeStringArray(array);
        this.zzd(5, data);
    }
    
    public final void unregisterNamespaces(final BundleCallback bundleCallback, final String[] array) throws RemoteException {
        final Parcel data = this.zza();
        zzc.zzf(data, bundleCallback);
        data.writeStringArray(array);
        this.zzd(7, data);
    }
    
    public final void sendNamespaceData(final BundleCallback bundleCallback, final String[] array) throws RemoteException {
        final Parcel data = this.zza();
        zzc.zzf(data, bundleCallback);
        data.writeStringArray(array);
        this.zzd(6, data);
    }
    
    CastServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }
}
