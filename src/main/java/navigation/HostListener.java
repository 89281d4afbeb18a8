package navigation;

import listeners.ActionBarUpdateListener;

/**
 * The activity that hosts the wish list tab.
 */
public interface HostListener extends ActionBarUpdateListener {
}
