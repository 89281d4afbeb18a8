/*
 * Hands the session manager proxy a local Binder whose onTransact decodes the parcel the proxy
 * sends and keeps the two flags. The arguments are false then true, so swapped or merged flags
 * would change the array.
 */
package cast.framework;

import static org.junit.Assert.assertArrayEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote session manager receives the flags that the caller passes. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerProxyTest {

    @Test
    public void discoveryStateSendsBothFlags() throws Exception {
        boolean[] received = new boolean[2];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws SecurityException unless the proxy wrote this interface descriptor first.
                data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
                // Read in order, each int as true when non-zero; the first int must be the first
                // argument.
                received[0] = data.readInt() != 0;
                received[1] = data.readInt() != 0;
                // Written so that the proxy's reading of the reply finds no exception.
                reply.writeNoException();
                return true;
            }
        };

        new SessionManagerProxy(remote).setDiscoveryState(false, true);

        assertArrayEquals(new boolean[] {false, true}, received);
    }
}
