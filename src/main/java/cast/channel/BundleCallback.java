/*
 * Binder interface with a single method, through which a remote call hands a Bundle back to this
 * process.
 */
package cast.channel;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface
{
    void deliverBundle(final Bundle bundle) throws RemoteException;
}
