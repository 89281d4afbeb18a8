package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzcs;

/**
 * A listener registration as the location client sees it: the holder of the current listener,
 * which may be swapped, and a way to unregister. It is play-services' own listener handle type,
 * so registrations can be passed to the location client.
 */
interface ListenerHandle extends zzcs {
    ListenerHolder getListener();

    void setListener(ListenerHolder listener);

    void unregister();

    @Override
    default ListenerHolder zza() {
        return getListener();
    }

    @Override
    default void zzb() {
        unregister();
    }

    @Override
    default void zzc(ListenerHolder listener) {
        setListener(listener);
    }
}
