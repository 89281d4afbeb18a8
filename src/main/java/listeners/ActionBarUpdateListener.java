package listeners;

import com.jd.vallario.ui.MainActivity;

/**
 * The host whose action bar a screen sets: its type and its title.
 */
public interface ActionBarUpdateListener {
    void setActionBarType(MainActivity.ActionBarType type);

    void setTitleText(String title);
}
