package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The remote discovery manager of the Cast context; DiscoveryManagerWrapper reads its wrapped self.
 */
public interface DiscoveryManager extends IInterface {
    IObjectWrapper getWrappedThis() throws RemoteException;
}
