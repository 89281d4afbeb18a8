/*
 * Hosts the get-the-look screen. On create it reads inspiration IDs from the intent extras and
 * fills the content frame with either a main collection fragment and its presenter, or a tag
 * fragment and its presenter. The fragments call back through GetTheLookUpdateListener to set the
 * toolbar titles, toggle the loading overlay, show errors as snackbars, open nested tag
 * inspirations and control toolbar scrolling and app bar expansion. Menu item visibility depends
 * on which fragment is in the frame. The basket badge is refreshed from the cart quantity both
 * when the menu is built and on every resume.
 */
package com.jd.vallario.ui.getthelook;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainFragment;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainPresenter;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagFragment;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagPresenter;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config2.FasciaConfig;
import app.inspiration.CachedInspirationDataSource;
import app.inspiration.RemoteInspirationDataSource;
import app.navigation.BasketMenu;
import app.navigation.Navigator;
import app.util.AppUtils;
import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;
import snackbar.SnackbarHelper;

public class GetTheLookActivity extends Hilt_GetTheLookActivity implements GetTheLookUpdateListener {
    private Toolbar toolbar;
    private ActionBar supportActionBar;
    private LoadingProgressView loadingView;
    private AppBarLayout appBarLayout;
    private LinearLayout toolbarTitleContainer;
    private SnackbarHelper snackbarHelper;
    private Menu menu;

    /**
     * Public so the generated members injector can assign it directly; it is filled by injection,
     * not set in this class.
     */
    public CustomerRepository customerRepository;

    /**
     * Injected like customerRepository; every cart-manager call below is built from it, so it must
     * be set before onCreateOptionsMenu or onResume run.
     */
    public CartRepository cartRepository;

    /**
     * Set only in the collection flow of onCreate; it stays null when the screen opens straight on
     * a tag inspiration.
     */
    private GetTheLookMainFragment mainFragment;

    /**
     * Both IDs come from the launching intent's extras and stay null when there are no extras.
     */
    private String inspirationId;
    private String inspirationCollectionId;

    @Override
    public void setTitles(String mainTitle, String subTitle) {
        // Returns without changes unless the title container and the title view are both present;
        // each call restyles both views before setting their text.
        if (toolbarTitleContainer != null) {
            CustomTextView titleTextView = (CustomTextView) findViewById(R.id.toolbar_title);
            if (titleTextView != null) {
                titleTextView.setTypeface(FasciaConfig.getInstance().getBoldTypeface());
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleTextView.setTextColor(ContextCompat.getColor(this, R.color.actionbar_text_colour));

                CustomTextView subtitleTextView = (CustomTextView) findViewById(R.id.toolbar_subtitle);
                subtitleTextView.setTypeface(FasciaConfig.getInstance().getRegularTypeface());
                subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                subtitleTextView.setTextColor(ContextCompat.getColor(this, R.color.actionbar_text_colour));

                // A null or empty title hides its view with GONE, so it takes no space; for
                // example, mainTitle "" with subTitle "Summer" shows only the subtitle.
                if (mainTitle != null && mainTitle.length() > 0) {
                    titleTextView.setText(mainTitle);
                    titleTextView.setVisibility(View.VISIBLE);
                } else {
                    titleTextView.setVisibility(View.GONE);
                }

                if (subTitle != null && subTitle.length() > 0) {
                    subtitleTextView.setText(subTitle);
                    subtitleTextView.setVisibility(View.VISIBLE);
                } else {
                    subtitleTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A main inspiration first pops the top back-stack entry and then replaces the frame without
     * recording it, so Back does not return to what was replaced. A tag opened from inside the
     * screen is added to the back stack, so Back returns to the previous fragment.
     */
    private void showTagFragment(String inspirationId, boolean isMainInspiration) {
        if (isMainInspiration) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle args = new Bundle();
        args.putString("_inspirationID", inspirationId);
        args.putBoolean("isInspiration", isMainInspiration);

        GetTheLookTagFragment fragment = new GetTheLookTagFragment();
        if (isMainInspiration) {
            // we are on a main inspiration, so we start a new transaction
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.getthelook_content_frame, fragment)
                    .commit();
        } else {
            // else, we are on a tag inspiration, push to backstack
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.getthelook_content_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        }

        // commit only schedules the transaction, so these arguments are in place before the
        // fragment is created and attached.
        fragment.setArguments(args);

        // The presenter is not kept in a field here; the fragment, a cached inspiration source and
        // a cart manager are passed to its constructor.
        new GetTheLookTagPresenter(fragment,
                CachedInspirationDataSource.create(RemoteInspirationDataSource.getInstance()),
                RepositoryFactory.createCartManager(cartRepository));
    }

    @Override
    public void setToolbarScrollEnabled(boolean scroll) {
        // The cast relies on the toolbar being a direct child of the AppBarLayout.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

        if (scroll) {
            // SCROLL lets the toolbar scroll off with the content, while flag 0 pins it in place.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(0);
        }
    }

    public boolean isLoadingVisible() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showError(int error) {
        // Skipped while the activity is finishing. Code 1 shows the no-internet text, code 2 shows
        // the API version error, and any other code shows the generic get-the-look error. The
        // snackbar is anchored to the content frame.
        if (!isFinishing()) {
            FrameLayout rootLayout = (FrameLayout) findViewById(R.id.getthelook_content_frame);

            String message = null;

            switch (error) {
                case 1:
                    message = getResources().getString(R.string.check_internet);
                    break;
                case 2:
                    message = AppUtils.getApiVersionError(this);
                    break;
                default:
                    message = getResources().getString(R.string.get_the_look_main_error_description_text);
            }

            snackbarHelper.showSnackbar(message, rootLayout, true, 0);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // The overlay is only brought to front when it changes from hidden to visible, so
            // repeated true calls do nothing.
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
                bringLoadingToFront();
            }
        } else {
            loadingView.setVisibility(View.GONE);
            loadingView.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // After the base class pops a fragment or finishes, the orientation is reset: sensor
        // landscape on tablets, unspecified on phones.
        super.onBackPressed();
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Hides an overlay that a loading fragment may have left showing, and re-shows the action
        // bar if something had hidden it.
        if (isLoadingVisible()) {
            setLoading(false);
        }

        if (!getSupportActionBar().isShowing()) {
            getSupportActionBar().show();
        }
    }

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState The Activity's previous state. Null if this is a new Activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById, and the toolbar must be the support
        // action bar before getSupportActionBar is used.
        setContentView(R.layout.activity_getthelook);

        // Portrait is requested first; tablets override it with sensor landscape further down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        toolbar = (Toolbar) findViewById(R.id.getthelook_toolbar);
        toolbar.setLogo(R.drawable.ic_action_launcher);
        setSupportActionBar(toolbar);

        supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The empty built-in title leaves room for the custom title views filled by setTitles.
        supportActionBar.setTitle("");

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            inspirationId = extras.getString("inspirationID");
            inspirationCollectionId = extras.getString("inspirationCollectionID");
        }

        // A collection ID selects the main collection flow; otherwise the tag flow starts with
        // inspirationId, which is null if the extras were missing.
        if (inspirationCollectionId != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.getthelook_content_frame);

            // The frame is empty only on first launch. After recreation the FragmentManager has
            // restored the fragment, so it is reused rather than adding a second one. If the
            // restored fragment is not a main fragment, mainFragment stays null.
            if (fragment == null) {
                mainFragment = new GetTheLookMainFragment();
                Bundle args = new Bundle();
                args.putString("inspirationCollectionID", inspirationCollectionId);

                mainFragment.setArguments(args);
                mainFragment.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().add(R.id.getthelook_content_frame, mainFragment).commit();
            } else {
                if (fragment instanceof GetTheLookMainFragment) {
                    mainFragment = (GetTheLookMainFragment)fragment;
                }
            }

            // A new presenter is built on every create because presenters are not retained, even
            // though the main fragment is.
            new GetTheLookMainPresenter(mainFragment, CachedInspirationDataSource.create(RemoteInspirationDataSource.getInstance()));
        } else {
            showTagFragment(inspirationId, true);
        }

        // The click listener goes on the toolbar's first child, which is expected to be the logo
        // view set above; tapping it navigates home.
        toolbar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogoClicked();
            }
        });
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbarTitleContainer = (LinearLayout) findViewById(R.id.toolbar_title_container);
        loadingView = (LoadingProgressView) findViewById(R.id.loading_screen);
        // Starts with the overlay hidden and invalidated.
        setLoading(false);
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        snackbarHelper = new SnackbarHelper(getApplicationContext());
    }

    /**
     * Initialize the menu items
     *
     * @param menu A valid menu object.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_and_cart, menu);
        // The menu is kept so onResume can update the basket badge later.
        this.menu = menu;

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.getthelook_content_frame);

        // With neither fragment type in the frame, the items keep their inflated visibility and no
        // badge count is set.
        if (fragment instanceof GetTheLookMainFragment) {
            // we are on the main gtl page, so disable menu items
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_basket).setVisible(false);
        } else if (fragment instanceof GetTheLookTagFragment) {
            // we are on the tag gtl page, so enable menu items
            menu.findItem(R.id.menu_search).setVisible(true);
            menu.findItem(R.id.menu_basket).setVisible(true);

            // Update the cart count
            BasketMenu.getInstance().updateBasketBadge(menu,
                    CartHelper.getInstance().getQuantity(RepositoryFactory.createCartManager(cartRepository).getCart()));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves exactly like Back, including the orientation and action bar
            // resets.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the badge so cart changes made in other screens show when the user returns.
        super.onResume();

        // Update the cart count
        BasketMenu.getInstance().updateBasketBadge(this.menu,
                CartHelper.getInstance().getQuantity(RepositoryFactory.createCartManager(cartRepository).getCart()));
    }

    private void onLogoClicked() {
        Navigator.getInstance().goToHome(this);
    }

    @Override
    public void onProductSelected(long productId) {
        // Forwards the product ID and this activity to AppUtils.vibrate2.
        AppUtils.vibrate2(this, productId);
    }

    @Override
    public void openTagInspiration(String inspirationId) {
        // Nested tags go through the back-stack path so that Back returns to the previous tag.
        showTagFragment(inspirationId, false);
    }

    @Override
    public void setAppBarExpanded(boolean expand) {
        // The expand or collapse is animated.
        appBarLayout.setExpanded(expand, true);
    }

    public void bringLoadingToFront() {
        // Brings the overlay forward so it draws above its sibling views.
        loadingView.bringToFront();
    }
}
