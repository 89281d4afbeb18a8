package listeners;

import com.jd.vallario.ui.MainActivity;

/**
 * The host whose action bar a banner page sets up.
 */
public interface ActionBarListener {
    void setActionBarType(MainActivity.ActionBarType type);
}
