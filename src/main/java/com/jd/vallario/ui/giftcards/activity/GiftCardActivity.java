/*
 * Hosts the gift card balance checker. onCreate inflates the layout, installs the toolbar as the
 * support action bar with an up arrow and a custom title view, and locks tablets to landscape. It
 * then swaps a GiftCardBalanceFragment into the content frame and wires a GiftCardBalancePresenter
 * to it, using a customer use case built from the injected customerRepository. The options menu
 * shows only a basket item whose badge carries the current cart quantity. Messages come in through
 * showMessage and appear as snackbars in the coordinator layout.
 */
package com.jd.vallario.ui.giftcards.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.giftcards.fragments.GiftCardBalanceFragment;
import com.jd.vallario.ui.giftcards.fragments.GiftCardBalancePresenter;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import actionbar.ActionBarController;

import app.navigation.BasketMenu;
import app.navigation.Navigator;

import snackbar.SnackbarHelper;

import app.util.AppUtils;

import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;

import customer.CustomerDataSourceFactory;
import customer.CustomerUseCaseFactory;

public class GiftCardActivity extends Hilt_GiftCardActivity implements GiftCardListener, ActionBarController {

    /**
     * Both repositories are public so the members injector in this package can assign them. They
     * are filled in during super.onCreate, so they are still null in the constructor.
     */
    public CartRepository cartRepository;
    public CustomerRepository customerRepository;

    /**
     * Anchor for snackbars. It stays null until onCreate finds it, so showMessage must not run
     * before then.
     */
    private CoordinatorLayout coordinatorLayout;

    private ActionBar actionBar;

    @Override
    public void setTitleText(String title) {
    }

    @Override
    public void setLogoVisibility(int visibility) {
    }

    @Override
    public void setActionBarType(MainActivity.ActionBarType actionBarType) {
    }

    @Override
    public void setActionBarNavEnabled(boolean value) {
    }

    @Override
    public void showMessage(String message, boolean isInfo) {
        // Every message, whatever isInfo says, becomes the same snackbar anchored to
        // coordinatorLayout.
        new SnackbarHelper(this).show(message, coordinatorLayout, false, 0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first. The Hilt base class injects customerRepository and
        // cartRepository from its context-available callback, which runs inside this call. Both
        // fields are read further down and in onCreateOptionsMenu.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        Toolbar toolbar = findViewById(R.id.gift_card_toolbar);
        CustomTextView title = findViewById(R.id.gift_card_toolbar_title);
        title.setText(getResources().getString(R.string.balance_checker));
        setSupportActionBar(toolbar);
        this.actionBar = getSupportActionBar();
        // The flags are set only when an action bar exists. The built-in title is hidden because
        // the text lives in the custom toolbar title view filled in above.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        // Tablets are held in landscape, either way round as the sensor reports. Other devices
        // keep whatever orientation they would otherwise get.
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        GiftCardBalanceFragment contentFragment = new GiftCardBalanceFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.gift_card_content_frame, contentFragment).commit();
        // commit is asynchronous, so the presenter is built before the fragment is attached. No
        // reference to the presenter is kept here, and its use case comes from a data source built
        // on this activity and customerRepository.
        new GiftCardBalancePresenter(contentFragment,
                CustomerUseCaseFactory.create(CustomerDataSourceFactory.create(this, customerRepository)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_cart_only, menu);
        // A cart manager is created from cartRepository each time the menu is built, and its
        // cart's quantity goes to the badge. The badge changes only when the menu is built again.
        int quantity = CartHelper.getInstance().getQuantity(RepositoryFactory.createCartManager(cartRepository).getCart());
        BasketMenu.getInstance().updateBasketBadge(menu, quantity);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow acts like the back key rather than opening a parent screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_basket:
                // The basket is opened through Navigator with the application context, not this
                // activity.
                Navigator.getInstance().openBasket(getApplicationContext(), true, null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
