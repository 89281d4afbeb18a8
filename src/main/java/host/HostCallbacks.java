package host;

import listeners.ActionBarUpdateListener;

/**
 * The activity that hosts the home, loyalty and shop tabs.
 */
public interface HostCallbacks extends ActionBarUpdateListener {
}
