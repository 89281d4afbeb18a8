package actionbar;

import listeners.ActionBarUpdateListener;

/**
 * An activity with its own toolbar that its screens may set up: type and title, the logo and the
 * up navigation.
 */
public interface ActionBarController extends ActionBarUpdateListener {
    void setLogoVisibility(int visibility);

    void setActionBarNavEnabled(boolean value);
}
