package callbacks;

import com.jd.vallario.ui.MainActivity;

/**
 * A host activity told about changes to its action bar: title, basket count, bar type and the Up
 * button. A banner page it shows sets the bar type through the banner pages' host interface.
 */
public interface ActionBarListener extends listeners.ActionBarListener {
    void onTitleChanged(String title);

    void onCartCountChanged(int count);

    void onActionBarTypeChanged(MainActivity.ActionBarType type);

    void setHomeUpEnabled(boolean homeButtonEnabled);

    @Override
    default void setActionBarType(MainActivity.ActionBarType type) {
        onActionBarTypeChanged(type);
    }
}
