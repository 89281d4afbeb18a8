/*
 * Receiving side of the bundle callback. Incoming binder transactions reach zza, which accepts
 * only code 1, reads a Bundle from the request parcel and passes it to the subclass's
 * deliverBundle.
 */
package cast.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzc;

public abstract class BundleCallbackStub extends com.google.android.gms.internal.cast.zzb implements BundleCallback
{
    @Override
    protected final boolean zza(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // Any other code returns false, so this stub reports the transaction as not handled.
        if (n != 1) {
            return false;
        }
        final Bundle bundle = (Bundle)zzc.zza(parcel, Bundle.CREATOR);
        zzc.zzb(parcel);
        // Runs on the thread that receives the transaction, after the parcel has been fully read.
        this.deliverBundle(bundle);
        return true;
    }
    
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }
}
