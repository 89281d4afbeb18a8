/*
 * Holds only asInterface, which turns an IBinder into a CastContext: null gives null, an
 * in-process CastContext found under the ICastContext descriptor is returned directly, and any
 * other binder is wrapped in CastContextProxy.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastContextStub extends com.google.android.gms.internal.cast.zzb implements CastContext {
    public static CastContext asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        if (localInterface instanceof CastContext) {
            return (CastContext) localInterface;
        }
        return new CastContextProxy(binder);
    }

    protected CastContextStub() {
        super(null);
    }
}
