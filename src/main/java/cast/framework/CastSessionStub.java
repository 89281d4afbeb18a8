/*
 * Holds only asInterface, which turns an IBinder into a CastSession: null gives null, an
 * in-process CastSession found under the ICastSession descriptor is returned directly, and any
 * other binder is wrapped in CastSessionProxy.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastSessionStub extends com.google.android.gms.internal.cast.zzb implements CastSession {
    public static CastSession asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        if (localInterface instanceof CastSession) {
            return (CastSession) localInterface;
        }
        return new CastSessionProxy(binder);
    }

    protected CastSessionStub() {
        super(null);
    }
}
