/*
 * Receiving side of CastDeviceControllerListener. The binder delivers each transaction to zza,
 * which selects a listener method by transaction code, unpacks that method's arguments from the
 * request parcel and invokes the subclass implementation. Every known code from 1 to 15 maps to
 * exactly one listener method.
 */
package cast.channel;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.zzc;

public abstract class CastDeviceControllerListenerStub extends com.google.android.gms.internal.cast.zzb implements CastDeviceControllerListener
{
    @Override
    protected final boolean zza(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (n) {
            default: {
                // An unknown code returns false, so the transaction is reported as not handled.
                return false;
            }
            case 15: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onDeviceStateChanged(code);
                break;
            }
            case 14: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onRequestStatusResult(code);
                break;
            }
            case 13: {
                // Parcelable arguments are read through zzc.zza with the type's CREATOR, while
                // primitives and strings use Parcel reads directly.
                final zzab deviceStatus = (zzab)zzc.zza(parcel, zzab.CREATOR);
                zzc.zzb(parcel);
                this.onDeviceStatusChanged(deviceStatus);
                break;
            }
            case 12: {
                final zza applicationStatus = (zza)zzc.zza(parcel, zza.CREATOR);
                zzc.zzb(parcel);
                this.onApplicationStatusChanged(applicationStatus);
                break;
            }
            case 11: {
                final String namespace = parcel.readString();
                // The long follows the string. For example, a sender that writes a namespace and
                // then the id 42 is decoded as onRequestSucceeded(namespace, 42).
                final long requestId = parcel.readLong();
                zzc.zzb(parcel);
                this.onRequestSucceeded(namespace, requestId);
                break;
            }
            case 10: {
                final String namespace = parcel.readString();
                final long requestId = parcel.readLong();
                // Code 10 carries one more int than code 11, read after the request id.
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onRequestFailed(namespace, requestId, code);
                break;
            }
            case 9: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onStopApplicationResult(code);
                break;
            }
            case 8: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onLeaveApplicationResult(code);
                break;
            }
            case 7: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onApplicationDisconnected(code);
                break;
            }
            case 6: {
                final String namespace = parcel.readString();
                // createByteArray reads a length-prefixed array and returns null when a null array
                // was written.
                final byte[] data = parcel.createByteArray();
                zzc.zzb(parcel);
                this.onBinaryMessageReceived(namespace, data);
                break;
            }
            case 5: {
                final String namespace = parcel.readString();
                final String message = parcel.readString();
                zzc.zzb(parcel);
                this.onTextMessageReceived(namespace, message);
                break;
            }
            case 4: {
                final String text = parcel.readString();
                final double volume = parcel.readDouble();
                // The boolean is read through zzc.zzg after the double, matching the sender's
                // field order.
                final boolean muted = zzc.zzg(parcel);
                zzc.zzb(parcel);
                this.onVolumeChanged(text, volume, muted);
                break;
            }
            case 3: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onApplicationConnectionFailed(code);
                break;
            }
            case 2: {
                // Code 2 is the only case with four arguments, and the boolean is read last.
                final ApplicationMetadata metadata = (ApplicationMetadata)zzc.zza(parcel, ApplicationMetadata.CREATOR);
                final String first = parcel.readString();
                final String second = parcel.readString();
                final boolean flag = zzc.zzg(parcel);
                zzc.zzb(parcel);
                this.onApplicationConnected(metadata, first, second, flag);
                break;
            }
            case 1: {
                final int code = parcel.readInt();
                zzc.zzb(parcel);
                this.onDisconnected(code);
                break;
            }
        }
        // Every known code ends here after dispatch, and nothing is written to the reply parcel.
        return true;
    }
    
    public CastDeviceControllerListenerStub() {
        // Descriptor string naming the remote interface this stub serves.
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }
}
