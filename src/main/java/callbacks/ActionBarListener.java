package callbacks;

import com.jd.vallario.ui.MainActivity;

/**
 * A host activity told about changes to its action bar: title, basket count, bar type and the Up
 * button.
 */
public interface ActionBarListener {
    void onTitleChanged(String title);

    void onCartCountChanged(int count);

    void onActionBarTypeChanged(MainActivity.ActionBarType type);

    void setHomeUpEnabled(boolean homeButtonEnabled);
}
