package host;

import listeners.ActionBarUpdateListener;

/**
 * The activity that hosts the account and brands tabs.
 */
public interface ActionBarHost extends ActionBarUpdateListener {
}
