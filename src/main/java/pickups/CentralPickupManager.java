package pickups;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's listeners for pickups; they may be added and removed while a worker tells them of a pickup.
 */
public class CentralPickupManager {
    public final List<PickupListener> listeners = new CopyOnWriteArrayList<>();
}
