package host;

import com.jd.vallario.ui.MainActivity;

/**
 * The host whose action bar a product list sets up.
 */
public interface ActionBarListener {
    void setActionBarType(MainActivity.ActionBarType type);
}
