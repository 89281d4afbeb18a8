package callbacks;

import listeners.ActionBarUpdateListener;

/**
 * The activity that hosts the More tab: besides type and title, its toolbar titles and logo.
 */
public interface ActivityCallback extends ActionBarUpdateListener {
    void setToolbarTitles(String title);

    void setLogoVisibility(int visibility);
}
