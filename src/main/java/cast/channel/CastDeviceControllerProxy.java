/*
 * Client-side proxy for a remote device controller. Each method gets a fresh Parcel from zza(),
 * writes its arguments in a fixed order and sends it through zzd with a method-specific
 * transaction code. setListener passes a CastDeviceControllerListener binder so the remote side
 * can report events back. No method reads a reply.
 */
package cast.channel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.internal.cast.zzc;

public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.zza
{
    public final void joinApplication(final String s, final String s2, final zzbu zzbu) throws RemoteException {
        // Two strings come first, then the zzbu object through zzc.zzd. The remote side must read
        // them in that order.
        final Parcel data = this.zza();
        data.writeString(s);
        data.writeString(s2);
        zzc.zzd(data, zzbu);
        this.zzd(14, data);
    }
    
    public final void launchApplication(final String s, final LaunchOptions launchOptions) throws RemoteException {
        final Parcel data = this.zza();
        data.writeString(s);
        // The LaunchOptions are written after the string through zzc.zzd.
        zzc.zzd(data, launchOptions);
        this.zzd(13, data);
    }
    
    public final void setListener(final CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
        final Parcel data = this.zza();
        // The listener goes across as a binder object through zzc.zzf rather than by value.
        zzc.zzf(data, castDeviceControllerListener);
        this.zzd(18, data);
    }
    
    public final void removeNamespace(final String s) throws RemoteException {
        final Parcel data = this.zza();
        data.writeString(s);
        this.zzd(11, data);
    }
    
    public final void sendMessage(final String s, final String s2, final long n) throws RemoteException {
        // Fields go out as string, string, long. For example, sendMessage(a, b, 7) writes a, b and
        // then 7, under code 9.
        final Parcel data = this.zza();
        data.writeString(s);
        data.writeString(s2);
        data.writeLong(n);
        this.zzd(9, data);
    }
    
    public final void setVolume(final boolean b, final double n, final boolean b2) throws RemoteException {
        // The two booleans are written through zzc.zzc, one before and one after the double.
        final Parcel data = this.zza();
        zzc.zzc(data, b);
        data.writeDouble(n);
        zzc.zzc(data, b2);
        this.zzd(8, data);
    }
    
    public final void requestAppStatus(final String s) throws RemoteException {
        final Parcel data = this.zza();
        data.writeString(s);
        this.zzd(5, data);
    }
    
    public final void requestDeviceStatus() throws RemoteException {
        // Sends a parcel with no arguments under code 19.
        final Parcel data = this.zza();
        this.zzd(19, data);
    }
    
    public final void leaveSession(final String s) throws RemoteException {
        final Parcel data = this.zza();
        data.writeString(s);
        this.zzd(12, data);
    }
    
    public final void disconnect() throws RemoteException {
        final Parcel data = this.zza();
        // Like requestDeviceStatus, this call writes no arguments and differs only in its
        // transaction code.
        this.zzd(17, data);
    }
    
    public final void startConnection() throws RemoteException {
        final Parcel data = this.zza();
        this.zzd(1, data);
    }
    
    CastDeviceControllerProxy(final IBinder binder) {
        // The binder and descriptor go to the base class, which uses them for every zza and zzd
        // call above.
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
