package cast.channel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.internal.cast.s0_2;

/**
 * Each call writes its arguments into the parcel in a fixed order. It then sends them under a
 * numeric transaction code, and both must match what the remote controller reads. Reordering the
 * writes or changing a code makes the remote side read the wrong fields.
 */
public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.a_2
{
    public final void joinApplication(final String s, final String s2, final zzbu zzbu) throws RemoteException {
        final Parcel i2 = this.i2();
        i2.writeString(s);
        i2.writeString(s2);
        s0_2.d(i2, zzbu);
        // Sends the two strings first, then the parcelable, under code 14.
        this.W2(14, i2);
    }
    
    public final void launchApplication(final String s, final LaunchOptions launchOptions) throws RemoteException {
        final Parcel i2 = this.i2();
        i2.writeString(s);
        s0_2.d(i2, launchOptions);
        this.W2(13, i2);
    }
    
    public final void setListener(final CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
        final Parcel i2 = this.i2();
        // Writes the listener so the remote side can call back into this process.
        s0_2.f(i2, castDeviceControllerListener);
        this.W2(18, i2);
    }
    
    public final void removeNamespace(final String s) throws RemoteException {
        final Parcel i2 = this.i2();
        i2.writeString(s);
        this.W2(11, i2);
    }
    
    public final void sendMessage(final String s, final String s2, final long n) throws RemoteException {
        final Parcel i2 = this.i2();
        i2.writeString(s);
        i2.writeString(s2);
        // Writes the long after both strings. The remote side reads it in this same position.
        i2.writeLong(n);
        this.W2(9, i2);
    }
    
    public final void setVolume(final boolean b, final double n, final boolean b2) throws RemoteException {
        final Parcel i2 = this.i2();
        // The two booleans sit on either side of the double. All three must keep this order.
        s0_2.c(i2, b);
        i2.writeDouble(n);
        s0_2.c(i2, b2);
        this.W2(8, i2);
    }
    
    public final void requestAppStatus(final String s) throws RemoteException {
        final Parcel i2 = this.i2();
        i2.writeString(s);
        this.W2(5, i2);
    }
    
    public final void requestDeviceStatus() throws RemoteException {
        // Sends no arguments, only the code.
        final Parcel i2 = this.i2();
        this.W2(19, i2);
    }
    
    public final void leaveSession(final String s) throws RemoteException {
        final Parcel i2 = this.i2();
        i2.writeString(s);
        this.W2(12, i2);
    }
    
    public final void disconnect() throws RemoteException {
        final Parcel i2 = this.i2();
        this.W2(17, i2);
    }
    
    public final void startConnection() throws RemoteException {
        final Parcel i2 = this.i2();
        this.W2(1, i2);
    }
    
    CastDeviceControllerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
