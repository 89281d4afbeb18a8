/*
 * Membership screen host: it sets up the toolbar and cart badge and lets a presenter choose which
 * of four fragments (register, enrolled, purchase or home) fills the content frame. onCreate
 * builds the cart manager and the presenter from the injected repositories. It asks the presenter
 * for a screen only when no fragment was restored. The presenter answers through the show*Fragment
 * and setLoading calls, and a successful login asks it to choose again. The cart manager is shared
 * by the menu code, which reads a copy of the cart to show the item count on the basket icon.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import actionbar.ActionBarController;
import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;
import app.navigation.BasketMenu;
import app.navigation.Navigator;
import app.util.AppUtils;

import cart.CartManager;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import customer.CustomerRepositoryImpl;

public class JDXUnlimitedActivity extends Hilt_JDXUnlimitedActivity implements ActionBarController, JDXActivityListener, JDXUnlimitedActivityContract$View {
    public CartRepository cartRepository;
    private ActionBar actionBar;

    public CustomerRepository customerRepository;
    private CartManager cartState = null;
    private MainActivity.ActionBarType actionBarType;
    private LoadingProgressView loadingView;
    private Menu menu;
    private CoordinatorLayout coordinatorLayout;
    private JDXUnlimitedActivityContract$Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Fragment fragment;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdx_unlimited);

        // Injection runs inside super.onCreate through the context listener of the base class, so
        // cartRepository and customerRepository are already set here.
        cartState = RepositoryFactory.createCartManager(cartRepository);
        final CustomerRepositoryImpl customerRepositoryImpl = CustomerRepositoryImpl.getInstance(customerRepository);
        // The presenter's constructor calls setPresenter(this), so the field ends up holding this
        // same presenter.
        presenter = new JDXUnlimitedActivityPresenter(this, customerRepositoryImpl);
        coordinatorLayout = findViewById(R.id.main_container);
        loadingView = findViewById(R.id.jdx_loading_screen);
        Toolbar toolbar = findViewById(R.id.jdx_unlimited_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        // Tablets are held in landscape, either way up following the sensor.
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        fragment = getSupportFragmentManager()
                .findFragmentById(R.id.jdx_unlimited_content_frame);
        boolean showRegistration = this.getIntent().getBooleanExtra("showRegistration", false);
        // After a recreation the fragment manager restores the old fragment, so the screen is
        // chosen again only on a fresh start, and a restored screen is not replaced.
        if (fragment == null) {
            presenter.loadScreen(this, showRegistration);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart_only, menu);
        this.menu = menu;
        // The badge count comes from a copy of the current cart held by the cart manager.
        BasketMenu.getInstance().updateBasketBadge(menu, CartHelper.getInstance().getQuantity(cartState.getPeekCartCopy()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.menu_basket) {
            Navigator.getInstance().openBasket(getApplicationContext(), true, null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void updateCartBadge(int numberOfItemsAdded) {
        // The badge is recomputed from the current cart copy each time and uses the menu saved in
        // onCreateOptionsMenu.
        BasketMenu.getInstance().updateBasketBadge(menu, CartHelper.getInstance().getQuantity(cartState.getPeekCartCopy()));
    }

    @Override
    public void setLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        if (visible) {
            // Shows the loading overlay and raises it above its siblings in the layout so it is
            // drawn on top.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.bringToFront();
        } else {
            loadingView.setVisibility(View.GONE);
            loadingView.invalidate();
        }
    }

    /**
     * A sign-in from a membership screen ended: signed in, the screen for the customer's state is chosen again.
     */
    @Override
    public void onLoginResponse(boolean loggedIn) {
        if (loggedIn && !isFinishing()) {
            presenter.loadScreen(this, false);
        }
    }

    @Override
    public void setActionBarNavEnabled(boolean enabled) {

    }

    @Override
    public void setLogoVisibility(int visibility) {

    }

    @Override
    public void setActionBarType(MainActivity.ActionBarType actionBarTypeValue) {
        this.actionBarType = actionBarTypeValue;
        // Posted to the UI thread because this may be called from elsewhere, and invalidating the
        // options menu makes onCreateOptionsMenu run again and redraw the badge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateCartBadge(CartHelper.getInstance().getQuantity(cartState.getPeekCartCopy()));
                supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    public void setTitleText(String titleText) {

    }

    @Override
    public void setPresenter(JDXUnlimitedActivityContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEnrolledFragment() {
        // Skipped while finishing, because the presenter may answer after a network call, when
        // committing a fragment transaction would no longer make sense.
        if (!this.isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.jdx_unlimited_content_frame, new JDXUnlimitedEnrolledFragment()).commit();
        }
    }

    @Override
    public void showHomeFragment() {
        if (!this.isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.jdx_unlimited_content_frame, new JDXUnlimitedHomeFragment()).commit();
        }
    }

    @Override
    public void showPurchaseFragment() {
        if (!this.isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.jdx_unlimited_content_frame, new JDXUnlimitedPurchaseFragment()).commit();
        }
    }

    @Override
    public void showRegisterFragment() {
        if (!this.isFinishing()) {
            Fragment fragment = new JDXUnlimitedRegisterFragment();
            Bundle bundle = new Bundle();
            // Passes the launching intent's showRegistration flag on to the fragment through its
            // arguments, defaulting to false.
            boolean showRegistration = this.getIntent().getBooleanExtra("showRegistration", false);
            bundle.putBoolean("showRegistration", showRegistration);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.jdx_unlimited_content_frame, fragment).commit();
        }
    }
}
