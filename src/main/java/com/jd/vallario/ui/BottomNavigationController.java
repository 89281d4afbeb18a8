/*
 * Maps a bottom navigation menu item to a container fragment through one shared controller
 * instance. Callers get the controller from getInstance and pass the selected item to
 * fragmentForMenuItem. That method builds a new holder on every call and never reuses an earlier
 * one.
 */
package com.jd.vallario.ui;

import android.view.MenuItem;

import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.LoyaltyFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MicrositeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.ShopFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.size.R;

public class BottomNavigationController {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final BottomNavigationController INSTANCE = new BottomNavigationController();

    public BaseHomeFragment fragmentForMenuItem(MenuItem menuItem) {
        // Each of the seven known menu ids yields a fresh holder; any other id returns null, so
        // callers must handle a missing fragment.
        switch (menuItem.getItemId()) {
            case R.id.menu_account:
                return new AccountFragmentHolder();
            case R.id.menu_home:
                return new HomeFragmentHolder();
            case R.id.menu_loyalty:
                return new LoyaltyFragmentHolder();
            case R.id.menu_microsite:
                return new MicrositeFragmentHolder();
            case R.id.menu_more:
                return new MoreFragmentHolder();
            case R.id.menu_shop:
                return new ShopFragmentHolder();
            case R.id.menu_wishlist:
                return new WishListFragmentHolder();
            default:
                return null;
        }
    }

    public static BottomNavigationController getInstance() {
        return INSTANCE;
    }
}
