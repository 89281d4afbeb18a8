/*
 * Hosts the brand list screen: onCreate builds the toolbar and error layout, adds a
 * BrandListFragment and wires it to a BrandListFragmentPresenter, and the options menu adds a cart
 * badge and a search view. Typed text is kept in searchQuery and forwarded to the fragment's
 * search. onResume sets the static ignoreQueryChange flag and rebuilds the menu, so the query
 * restored into the new search view is swallowed once instead of searching again. Back and Up pop
 * the fragment back stack before leaving the activity.
 */
package com.jd.vallario.ui.brands;

import android.app.SearchManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cart.CartManager;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.util.CustomButton;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;

import datasource.BrandRepository;
import datasource.Injector;

import app.navigation.Navigator;

import app.util.AppUtils;

public class BrandListActivity extends Hilt_BrandListActivity implements FragmentManager.OnBackStackChangedListener {

    public CartRepository cartRepository;

    public CustomerRepository customerRepository;

    private SearchView searchView;

    private String searchQuery = "";

    private RelativeLayout networkErrorLayout;

    private FrameLayout contentFrame;

    /**
     * Static, so all instances share it; it is set in onResume and cleared by the next query
     * change, or by setupMenuItems when nothing is restored.
     */
    private static boolean ignoreQueryChange;

    /**
     * Records the last expandSearch request, so a later menu build can expand the search again
     * even when searchQuery is empty.
     */
    private boolean pendingSearchExpand;
    private MenuItem searchMenuItem;

    private ProductListFragment productListFragment;

    private BrandListFragment brandListFragment;

    private void initViews() {
        contentFrame = findViewById(R.id.brandListContentFrame);
        networkErrorLayout = findViewById(R.id.network_error_layout);
        CustomButton retryButton = networkErrorLayout.findViewById(R.id.button_retry);
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    private void setupMenuItems(Menu menu) {
        MenuItem cartItem = menu.findItem(R.id.menu_basket);
        cartItem.setVisible(true);
        final CartManager cartManager = RepositoryFactory.createCartManager(cartRepository);
        // The badge layout follows the cart quantity: for example, 3 items picks basket_full and
        // later shows "3", while 0 picks basket_empty with blank text.
        if (CartHelper.getInstance().getQuantity(cartManager.getPeekCartCopy()) > 0) {
            cartItem.setActionView(R.layout.basket_full);
        } else {
            cartItem.setActionView(R.layout.basket_empty);
        }

        RelativeLayout badge = (RelativeLayout) cartItem.getActionView();
        TextView cartQuantity = badge.findViewById(R.id.basket_menu);
        cartQuantity.setText(CartHelper.getInstance().getQuantity(cartManager.getPeekCartCopy()) != 0 ? "" + CartHelper.getInstance().getQuantity(cartManager.getPeekCartCopy()) : "");
        cartQuantity.setOnClickListener(this::openBasket);

        searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getResources().getString(R.string.search_brands));
        if (searchManager != null) {
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setFocusable(false);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.onActionViewCollapsed();
        // The collapse-action-view flag is what lets expandSearch and onSearchFocusChanged open
        // and collapse the search item.
        searchMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(cartItem, v, hasFocus));
        // showMenuItem returns true, which tells SearchView the close was handled and skips its
        // default close behavior.
        searchView.setOnCloseListener(() -> showMenuItem(cartItem));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The setQuery in expandSearch fires this listener; while the flag is set, that
                // one call is consumed, so a restored query is shown without sending another
                // search.
                if (ignoreQueryChange) {
                    ignoreQueryChange = false;
                } else {
                    searchQuery = s;
                    brandListFragment.search(searchQuery);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                Bundle data = new Bundle();
                // Reads the stored searchQuery rather than s; the two match unless the latest
                // change was the swallowed one.
                data.putString("search", BrandListActivity.this.searchQuery);
                if (productListFragment != null) {
                    productListFragment.setArguments(data);
                    productListFragment.reload();
                }
                return true;
            }
        });

        // Case choice when the menu is built: a stored query is restored with the flag still set,
        // so it is swallowed; a pending expand with an empty query clears the flag first, so the
        // fragment does run a search with the empty query; otherwise the flag is cleared here.
        if (!searchQuery.isEmpty()) {
            expandSearch(true);
        } else if (pendingSearchExpand) {
            ignoreQueryChange = false;
            expandSearch(true);
        } else {
            // Nothing is restored, so no change will arrive to consume the flag.
            ignoreQueryChange = false;
        }
    }

    private void onRetryClicked(View view) {
        // The content frame is shown again before the fragment retries its load.
        setErrorLayoutVisible(false);
        brandListFragment.retry();
    }

    private void addBrandListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        brandListFragment = new BrandListFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.brandListContentFrame, brandListFragment, "BrandListHomeFragment");
        transaction.commit();

        // The presenter's constructor calls setPresenter on the fragment, so creating it is enough
        // to connect the two; no reference is kept here.
        BrandRepository repository = BrandRepository.provide(Injector.getComponent());
        new BrandListFragmentPresenter(brandListFragment, repository, customerRepository);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.brandListToolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
        }

        if (AppUtils.isTablet(this)) {
            getLayoutInflater().inflate(R.layout.actionbar_custom, new LinearLayout(this),
                    false);


            // Tablets are held in landscape, following the sensor between its two landscape
            // directions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Focus hides the cart item while typing; losing focus brings it back and, if no query was
     * typed, collapses the search item and clears its text.
     */
    private void onSearchFocusChanged(MenuItem cartItem, View v, boolean hasFocus) {
        if (hasFocus) {
            cartItem.setVisible(false);
            searchView.setIconifiedByDefault(false);
        } else {
            cartItem.setVisible(true);
            if (searchQuery.isEmpty()) {
                searchMenuItem.collapseActionView();
                searchView.onActionViewCollapsed();
                searchView.setQuery("", false);
            }
        }
    }

    /**
     * If the menu is not built yet, only the flag is stored, and setupMenuItems calls this again
     * later. setQuery with submit false still fires onQueryTextChange, which ignoreQueryChange may
     * swallow.
     */
    public void expandSearch(boolean expand) {
        pendingSearchExpand = expand;

        if (searchMenuItem != null && searchView != null) {
            searchMenuItem.expandActionView();
            searchView.onActionViewExpanded();
            searchView.requestFocus();
            searchView.setQuery(searchQuery, false);
        }
    }

    public void setErrorLayoutVisible(boolean visible) {
        // After each call, exactly one of the error layout and the content frame is visible.
        networkErrorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        contentFrame.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Clearing the query first means a later menu build does not restore the old text, even
        // when a fragment is popped instead of leaving.
        searchQuery = "";

        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);

        setupToolbar();
        initViews();

        addBrandListFragment();

        // detect back stack fragment changes
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        setupMenuItems(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            // Up pops one fragment if there is any; otherwise onBackPressed also clears
            // searchQuery and, with an empty stack, hands off to the default back handling.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate();
            } else {
                onBackPressed();
            }
            return true;
        } else if (id == R.id.action_search) {
            // There is no return here, so the result comes from the superclass.
            searchView.requestFocus();
        } else if (id == R.id.menu_basket) {
            Navigator.getInstance().openCart(getApplicationContext(), true, null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the menu is rebuilt, so the query restored into the new search view is not
        // searched a second time.
        ignoreQueryChange = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            setActionBarType(MainActivity.ActionBarType.DEFAULT);
        } else {
            setActionBarType(null);
        }
    }

    private static boolean showMenuItem(final MenuItem item) {
        item.setVisible(true);
        return true;
    }

    private void openBasket(View v) {
        // Opens the cart from the badge view; the menu item path in onOptionsItemSelected passes
        // the application context instead.
        Navigator.getInstance().openCart(getBaseContext(), true, null);
    }

    public void setSearchQuery(String query) {
        // Only stores the text; the search view shows it at the next menu build.
        searchQuery = query;
    }

    public void setActionBarType(final MainActivity.ActionBarType actionBarType) {
        // Posts the options menu rebuild to the UI thread, so this may be called from any thread.
        runOnUiThread(this::supportInvalidateOptionsMenu);

    }
}
