/*
 * Binder interface for events that a remote device controller reports back. These cover
 * disconnection, application connect, leave, stop and failure results, device and application
 * status changes, volume, text or binary messages per namespace, and per-request success or
 * failure. CastDeviceControllerListenerStub decodes incoming transactions into these calls, one
 * method per transaction code.
 */
package cast.channel;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface
{
    void onDeviceStatusChanged(final zzab deviceStatus) throws RemoteException;
    
    void onApplicationStatusChanged(final zza applicationStatus) throws RemoteException;
    
    /**
     * The stub reads the arguments in parcel order: metadata, then the two strings, then the flag.
     */
    void onApplicationConnected(final ApplicationMetadata metadata, final String first, final String second, final boolean flag) throws RemoteException;
    
    void onDisconnected(final int code) throws RemoteException;
    
    void onLeaveApplicationResult(final int code) throws RemoteException;
    
    void onApplicationDisconnected(final int code) throws RemoteException;
    
    void onStopApplicationResult(final int code) throws RemoteException;
    
    void onDeviceStateChanged(final int code) throws RemoteException;
    
    void onApplicationConnectionFailed(final int code) throws RemoteException;
    
    /**
     * The stub reads the string, the double and the boolean in this order from one transaction.
     */
    void onVolumeChanged(final String text, final double volume, final boolean muted) throws RemoteException;
    
    void onRequestStatusResult(final int code) throws RemoteException;
    
    void onTextMessageReceived(final String namespace, final String message) throws RemoteException;
    
    /**
     * data is whatever the parcel's byte array held, so it can be null.
     */
    void onBinaryMessageReceived(final String namespace, final byte[] data) throws RemoteException;
    
    /**
     * Shares namespace and requestId with onRequestSucceeded and adds an int code.
     */
    void onRequestFailed(final String namespace, final long requestId, final int code) throws RemoteException;
    
    void onRequestSucceeded(final String namespace, final long requestId) throws RemoteException;
}
