/*
 * Hosts web and info pages in the info_container of activity_information, chosen by the launching
 * intent's action. onCreate sets up the toolbar, loading view and snackbar helper, then passes the
 * intent to handleIntent. handleIntent either opens a WebViewFragment for banner launches or hands
 * a navigation-manager fragment to showFragment, which sets arguments by fragment type and
 * replaces the container. A refresh-hide request can come before the options menu exists, so
 * hideRefreshItem and onCreateOptionsMenu share the menu and a pending flag.
 */
package com.jd.vallario.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;
import app.navigation.BasketMenu;
import app.navigation.MoreMenuItemManager;
import app.util.AppUtils;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import snackbar.SnackbarHelper;

public class WebViewActivity extends Hilt_WebViewActivity {

    /**
     * Set by WebViewActivity_MembersInjector; onCreateOptionsMenu reads it to count items for the
     * basket badge.
     */
    public CartRepository cartRepository;

    public CustomerRepository customerRepository;

    /**
     * Null until onCreateOptionsMenu stores the inflated menu.
     */
    private Menu menu;

    /**
     * Remembers a hide request that arrived before the menu existed; it is never reset to false.
     */
    private boolean hideRefreshPending;

    private MoreMenuItemManager navigationManager;

    private SnackbarHelper contextHelper;
    private LoadingProgressView loadingView;

    private ActionBar actionBar;

    /**
     * If onCreateOptionsMenu has not run yet, the item is hidden once the menu is created.
     */
    private void hideRefreshItem() {
        if (menu == null) {
            hideRefreshPending = true;
            return;
        }
        MenuItem item = menu.findItem(R.id.menu_refresh);
        item.setVisible(false);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Navigation launch: position picks the fragment from navigationManager, and tag, target,
        // filters and searchString go on to showFragment.
        if ("com.jd.vallario.managers.ACTION_NAV_MANAGER".equals(action)) {
            super.onActivityResult(0, 0, null);

            int itemPosition = intent.getIntExtra("position", 0);

            Fragment frg = navigationManager.getFragment(itemPosition);

            String tag = intent.getStringExtra("tag");
            String target = intent.getStringExtra("target");
            String name = intent.getStringExtra("filters");
            String searchString = intent.getStringExtra("searchString");

            showFragment(frg, tag, target, name, searchString);
        } else {
            // Banner launch: the loading screen is hidden and a WebViewFragment opens with the
            // intent's target, with controls off unless showControls is set.
            if ("webViewFromBanners".equals(action)) {
                hideLoadingScreen();
                Fragment fragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("showControls", intent.getBooleanExtra("showControls", false));
                bundle.putString("target", intent.getStringExtra("target"));
                bundle.putString("isFromBanners", intent.getStringExtra("isFromBanners"));
                fragment.setArguments(bundle);
                // Added to the back stack, though onBackPressed finishes the activity rather than
                // popping it.
                getSupportFragmentManager().beginTransaction().replace(R.id.info_container, fragment).addToBackStack(null).commit();
            }
        }
    }

    public void showFragment(Fragment fragment, String tag, String target, String name, String searchString) {
        Bundle bundle = new Bundle();

        // A WebViewFragment gets controls and a target only when target is non-null; otherwise it
        // receives an empty bundle.
        if (fragment instanceof WebViewFragment) {
            if (target != null) {
                bundle.putBoolean("showControls", true);
                bundle.putString("target", target);
            }

            fragment.setArguments(bundle);
        } else if (fragment instanceof InfoPageFragment) {
            if (target != null) {
                bundle.putString("target", target);
                bundle.putString("name", name);
            }

            fragment.setArguments(bundle);
        }
        // A null fragment does nothing; a fragment of any other type keeps whatever arguments it
        // already had.
        if (fragment != null) {
            if(fragment instanceof InfoPageFragment) {
                if(!AppUtils.isTablet(this)) {
                    // Flag 1 with a null name pops the whole back stack, so only the new fragment
                    // sits above the activity's base state.
                    getSupportFragmentManager().popBackStack(null, 1);
                    if(!isFinishing()) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.info_container, fragment, tag).addToBackStack(null).commit();
                    }
                } else {
                    ((DialogFragment) fragment).show(getSupportFragmentManager().beginTransaction(), "InfoPageFragment");
                }
                // Runs on both phone and tablet paths, before or after the options menu exists.
                hideRefreshItem();
            } else {
                getSupportFragmentManager().popBackStack(null, 1);
                if(!isFinishing()) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.info_container, fragment, tag).addToBackStack(null).commit();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_information);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        loadingView = (LoadingProgressView) findViewById(R.id.loading_screen);

        contextHelper = new SnackbarHelper(getApplicationContext());

        // Runs last, since the banner path calls hideLoadingScreen and needs loadingView already
        // found.
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_activity_webview, menu);

        this.menu = menu;
        if (hideRefreshPending) {
            hideRefreshItem();
        }
        // The badge count comes from the current cart via the injected cartRepository, so
        // injection must have run before the menu is built.
        BasketMenu.getInstance().updateBasketBadge(menu, CartHelper.getInstance().getQuantity(
                RepositoryFactory.createCartManager(cartRepository).getCart()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, closes the activity instead of navigating
        // up.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void hideLoadingScreen() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back never pops the fragments that showFragment and
        // handleIntent added to the back stack.
        finish();
    }
}
