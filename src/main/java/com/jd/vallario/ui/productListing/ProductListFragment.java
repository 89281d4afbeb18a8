/*
 * Shows a paged grid or list of products and acts as the view for ProductListPresenter, which
 * drives it through the view methods here. onCreateView inflates the layout and builds the cart
 * manager and customer repository. onViewCreated builds the product repository, wish list manager
 * and presenter, then starts the presenter. hideList binds the views, and most other methods use
 * those fields, so it has to run before them. hideRefreshing reads the fragment arguments and
 * requests the first page; showSortOption creates the adapter on the first result and appends
 * later pages, and a scroll listener added in showEmptyView requests each further page. The column
 * count, the single open size dialog, the loadingMore flag and the disposables store shared with
 * the adapter and presenter are the state these steps have in common.
 */
package com.jd.vallario.ui.productListing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.customviews.TransparentLoadingProgressView;
import com.jd.vallario.ui.list.WithHeaderOffsetDecoration;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity;
import com.jd.vallario.ui.productListing.refine.RefineFragment;
import com.jd.vallario.ui.productListing.refine.RefinePresenter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.jd.vallario.ui.productdetail.miniBasket.presenters.MiniBasketPresenter;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.size.R;

import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;
import config.AppConfig2;
import app.callback.CardListCallback;
import app.card.Card;
import cart.CartManager;
import app.catalog.ProductSearchState;
import app.config2.FasciaConfig;
import content.ContentItem;
import customer.CustomerRepositoryImpl;
import app.commerce.ConnectivityChecker;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.errors.StatusInfo;
import host.ActionBarListener;
import host.BadgeCountListener;
import host.MenuResultListener;
import host.StatusListener;
import com.google.android.gms.appindexing.AppIndex;
import search.Facet2;
import search.FacetValue;
import search.SearchResult;
import app.log.Diagnostics;
import membership.MembershipHelper;
import app.navigation.BasketMenu;
import app.navigation.MoreMenuItemManager;
import app.navigation.Navigator;
import app.order.Cart2;
import pricing.PriceHelper;
import product.Product2;
import products.ProductRepository2;
import search.RecentlyViewedStore;
import visits.VisitStore;
import snackbar.SnackbarHelper;
import app.util.AppUtils;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as the presenter's view and also as the listener for the adapter, the refine drawer, host
 * menus and its own button clicks, so several interface methods below are left empty.
 */
public class ProductListFragment extends Hilt_ProductListFragment
    implements CardListCallback, BadgeCountListener, MenuResultListener, StatusListener,
    ProductListContract$View, ActionBarProperties,
    RefineFragment.OnRefineFragmentInteractionListener, View.OnClickListener {

    /**
     * Intent extra key set on the product detail launch in showAddedToBasket, with the value
     * "PLP".
     */
    private static final String KEY_SOURCE = "KEY_SOURCE";

    /**
     * Used both as the argument key for the brand-search flag and as the id and name of the brand
     * filter that hideRefreshing adds.
     */
    private static final String KEY_BRAND_NAME = "brandname";

    /**
     * Passed to AppUtils.vibrate2 in hideEmptyState.
     */
    private static final int VIBRATION_DURATION = 500;



    /**
     * view items
     */
    private View rootView;

    /**
     * Main product list, bound in hideList; it is dereferenced without null checks, so the methods
     * that use it need hideList to have run first.
     */
    private RecyclerView recyclerView;

    private TransparentLoadingProgressView loadingProgressView;

    private RelativeLayout loadingScreen;

    private LinearLayout mainContainer;

    private SnackbarHelper snackbarHelper;

    private FloatingActionButton fab;

    private LinearLayout quickRefineLayout;

    private RelativeLayout headerLayout;

    private ToggleButton gridToggle;

    private ToggleButton listToggle;

    private RelativeLayout retryLayout;

    private Spinner orderSpinner;

    /**
     * At most one quick-buy or wish list dialog exists at a time: both show methods do nothing
     * while this is non-null, and it is set back to null on dismiss, in hideLoading and in
     * onDestroy.
     */
    private MaterialSizeDialog sizeDialog;

    /**
     * Read from the "controlsEnabled" argument in showEmptyView, defaulting to true; when false,
     * setLoadingScreen does not show the filter button after loading ends.
     */
    private boolean controlsEnabled;

    /**
     * filters
     */
    private RefineFragment refineFragment;

    private DrawerLayout drawerLayout;

    /**
     * internal variables
     */
    private ProductListAdapter adapter;

    /**
     * Set in onAttach only if the host implements ActionBarListener; otherwise it stays null and
     * onResume skips the action bar update.
     */
    private ActionBarListener activityListener;

    /**
     * Read from the "target" argument in hideRefreshing and passed to the presenter, the adapter
     * and product click tracking.
     */
    private String target;

    /**
     * Read from the "userSearch" argument; when non-null, results are tracked as search results
     * and the term is stored as a recent search once a first page has results.
     */
    private String userSearch;

    private ProductListPresenter presenter;

    /**
     * Scroll metrics refreshed on every scroll event by the listener added in showEmptyView.
     */
    private int firstVisibleItem;

    /**
     * Current column count: 1 in list mode, gridSpanCount in grid mode.
     */
    private int spanCount;

    private int visibleItemCount;

    /**
     * Grid column count from R.integer.prod_list_columns; 2 only until the resource is first read.
     */
    private int gridSpanCount = 2;

    private int totalItemCount;

    /**
     * Set before a next-page request and cleared in showSortOption when results arrive, so scroll
     * events during a request do not start a second one.
     */
    private boolean loadingMore;

    private String rangeLabel;

    private boolean brandSearch;

    /**
     * Replaced on every column change; the scroll listener reads this field, so it always sees the
     * current manager.
     */
    private GridLayoutManager layoutManager;

    /**
     * Set when the mini basket could not be shown because child fragment state was already saved;
     * onResume then shows it.
     */
    private boolean showMiniBasketOnResume;

    private CartManager cartManager;

    /**
     * Providers
     */
    @Inject
    public CustomerRepository customerRepository;

    @Inject
    public CartRepository cartRepository;

    private CustomerRepositoryImpl customerRepositoryImpl;

    /**
     * Built in onViewCreated and shared by the presenter and by each RefinePresenter created in
     * openRefineDrawer.
     */
    private app.catalog.ProductRepository2 productRepository;

    private Menu optionsMenu;

    /**
     * Built in onViewCreated only when a "webUrl" argument is present; onStart and onStop touch it
     * only in that case.
     */
    private GoogleApiClient mClient;

    // Web URL passed in the arguments
    private String webUrl;

    /**
     * Shared with the adapter and the presenter; cancel() is called on refresh, on no network and
     * in onDestroy to stop their pending work.
     */
    private final VisitStore disposables = new VisitStore();

    /**
     * Starts in single-column mode with controls enabled; the grid column count is applied later
     * by showEmptyView and showSortOption.
     */
    public ProductListFragment() {
        rangeLabel = "";
        spanCount = 1;
        controlsEnabled = true;
        refineFragment = null;
    }

    /**
     * Requests the next page only if the presenter reports more pages. loadingMore is set before
     * the request and cleared again by showSortOption, and the listing data is handed to analytics
     * after each request.
     */
    private void loadNextPage(final Context context) {
        if (presenter.hasMorePages()) {
            loadingMore = true;
            presenter
                .loadProducts(context, new RequestContext(getActivity().getApplicationContext()), true,
                    false);

            AnalyticsTracker.getInstance().trackNextPage();
            AnalyticsTracker.getInstance().setListingData(presenter.getListingData());
        }
    }

    @Override
    public void dismissFilters() {
    }

    /**
     * Adds the item named by the "sku" extra with the customisations parsed from the
     * "customisations" JSON extra. If parsing fails, the exception is recorded and the item is
     * still added with null customisations.
     */
    private void handleWalletResult(final Context context, final Intent data) {
        if (data != null) {
            String customisationsStr = data.getStringExtra("customisations");
            final String code = data.getStringExtra("sku");
            JSONArray customisations = null;
            try {
                customisations = new JSONArray(customisationsStr);
            } catch (JSONException e) {
                Diagnostics.recordException2(e, true);
            }
            presenter
                .addToBasket(context, code, customisations, customerRepositoryImpl.isLoggedIn(getActivity()),
                    FasciaConfig.getInstance().getCountryCode());
        }
    }

    /**
     * Returns a new RequestContext on each call, built from the current context.
     */
    @Override
    public ConnectivityChecker getListState() {
        return new RequestContext(getContext());
    }

    @Override
    public void ignoreStatusFlag(final String name, final boolean flag) {

    }

    @Override
    public void ignoreStatusPair(final String first, final String second) {

    }

    @Override
    public void onCardList(final boolean loading, final List<Card> cards,
                           final StatusInfo statusInfo) {

    }

    /**
     * Does nothing until showSortOption has created the adapter.
     */
    private void notifyItemRange(final int start, final int count) {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(start, count);
        }
    }

    @Override
    public void updateItemRange(final int start, final int count) {
        // Posted to the list's message queue, so the change notice runs later on the UI thread
        // instead of inside the caller's current work.
        recyclerView.post(() -> notifyItemRange(start, count));
    }

    @Override
    public int getActionBarFlags() {
        return 0;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.PRODUCTLIST;
    }

    /**
     * Makes the two toggles act as a pair: checking one unchecks the other, and an uncheck on its
     * own does nothing. For example, checking the list toggle unchecks the grid toggle (whose own
     * callback is ignored because it is unchecked), sets one column and closes the drawers.
     */
    private void onToggleChecked(final CompoundButton toggle, final boolean isChecked) {

        if (toggle == gridToggle) {
            if (isChecked) {
                listToggle.setChecked(false);
                restoreGridColumns();
                setFilterEnabled(false);
            }
        } else if (isChecked) {
            gridToggle.setChecked(false);
            useListColumns();
            setFilterEnabled(false);
        }
    }

    /**
     * A quick refine choice starts again from page zero and reloads from the arguments, so the
     * adapter is cleared rather than appended to.
     */
    private void onQuickRefineChanged() {
        presenter.resetPage();
        reload();
    }

    /**
     * Does nothing when no refine fragment is attached; the field is cleared so openRefineDrawer
     * builds a fresh one next time.
     */
    private void removeRefineFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (refineFragment != null) {
            transaction.remove(refineFragment);
            transaction.commit();
            transaction.setTransition(8194);
            refineFragment = null;
        }
    }

    @Override
    public void ignoreScanResult(final int requestCode, final int resultCode,
                                 final MoreMenuItemManager.ItemListener listener) {

    }

    /**
     * Clearing the field lets the next quick-buy request build a new dialog.
     */
    private void onSizeDialogDismissed(final DialogInterface dialog) {
        sizeDialog = null;
    }

    /**
     * Clearing the field lets the next wish list request build a new dialog.
     */
    private void onWishListDialogDismissed(final DialogInterface dialog) {
        sizeDialog = null;
    }

    /**
     * For example, with spans 2 a view type 0 row takes both columns, while each product takes
     * one, so products sit two to a row below it.
     */
    private void setSpanSizeLookup(final int spans) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 spans the full row
                if (adapter.getItemViewType(position) != 0) {
                    return 1;
                }
                return spans;
            }
        });
    }

    /**
     * Builds a new GridLayoutManager with spanCount and keeps the adapter's display mode in step
     * with it; this is skipped while the fragment is not added.
     */
    private void setupGridLayout() {

        if (isAdded()) {
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            if (adapter != null) {
                adapter.setDisplayMode(spanCount);
            }

            setSpanSizeLookup(spanCount);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Builds the quick-buy size dialog anchored at the centre of the window; for example, a 1080
     * by 1920 decor view gives an anchor of 540, 960. The selected index is used in both sizeIds
     * and sizes, so the two arrays must be parallel. Nothing happens if a dialog is already
     * showing.
     */
    @Override
    public void showFilterOptions(final String[] sizes, final boolean[] colours,
                                  final String[] sizeIds, final Product2 product) {
        if (isAdded()) {
            if (sizeDialog == null) {
                int width = requireActivity().getWindow().getDecorView().getWidth();
                int height = requireActivity().getWindow().getDecorView().getHeight();
                sizeDialog = new MaterialSizeDialogBuilder()
                        .setContext(requireActivity())
                        .setType(2)
                        .setAnchorX(width / 2)
                        .setAnchorY(height / 2)
                        .setRevealCenterX(0)
                        .setRevealCenterY(0)
                        .setSubtitle(product.getPrice().getAmount())
                        .setTitle(product.getName())
                        .setCode(product.getPrice().getCurrency())
                        .setSizes(sizes)
                        .setInStock(colours)
                        .setVariantId(product.getSku())
                        .setProductType(product.getType())
                        .setProduct(product)
                        .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                            @Override
                            public void onSizeSelected(int idx, String sizeDisplay) {

                                presenter.onQuickBuySizeSelected(getContext(), sizeIds[idx], sizes[idx],
                                    product, customerRepositoryImpl.isLoggedIn(getActivity()));
                            }
                        })
                        .build(di -> onSizeDialogDismissed(di), customerRepository);

                sizeDialog.show("Quick Buy Dialog");
                return;
            }
        }
    }

    /**
     * Closes any open size dialog and clears it so a new one can be built.
     */
    @Override
    public void hideLoading() {
        if (sizeDialog != null) {
            sizeDialog.dismissDialog(true);
            sizeDialog = null;
        }
    }

    /**
     * Builds the wish list dialog with the current wish lists loaded from WishListManager. A
     * selection passes the size index captured when the dialog opened, the chosen display text and
     * the matching entry of availableSizes.
     */
    @Override
    public void showVariantPicker(final Product2 product, final int selectedSizeIndex,
                                  final String[] availableSizes) {
        if (isAdded() && sizeDialog == null) {
            sizeDialog = new MaterialSizeDialogBuilder()
                    .setContext(requireActivity())
                    .setType(1)
                    .setBitmap(null)
                    .setSubtitle(product.getPrice().getAmount())
                    .setTitle(product.getName())
                    .setCode(product.getPrice().getCurrency())
                    .setVariantId(product.getSku())
                    .setProductType(product.getType())
                    .setSizes(availableSizes)
                    .setProduct(product)
                    .setWishLists(WishListManager.getInstance(requireContext(), WishListStore.getInstance(),
                            WishListRemote.getInstance(getActivity(), customerRepository),
                            requireContext().getResources()
                                    .getString(R.string.wish_list_on_device_name))
                            .getWishLists(getActivity(), getResources()
                                    .getString(R.string.wish_list_on_device_name)))
                    .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                        @Override
                        public void onSizeSelected(int idx, String sizeDisplay) {
                            // The callback can arrive after the fragment has been detached, and
                            // the presenter call needs a context.
                            if (isAdded()) {
                                presenter.onWishListSizeSelected(getContext(), selectedSizeIndex, sizeDisplay, product,
                                    availableSizes[idx]);
                            }
                        }
                    })
                    .build(di -> onWishListDialogDismissed(di), customerRepository);

            sizeDialog.show("Wishlist Dialog");
        }
    }

    /**
     * Sets up the list itself: grid columns from the resource, item spacing, no change animations
     * and the paging scroll listener. Each call adds another decoration and scroll listener.
     */
    @Override
    public void showEmptyView() {

        gridSpanCount = getResources().getInteger(R.integer.prod_list_columns);
        spanCount = gridSpanCount;
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Replaces the manager set just above with one that also has the span lookup.
        setupGridLayout();

        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        final WithHeaderOffsetDecoration offsetDecoration = new WithHeaderOffsetDecoration(
                AppUtils.dpToPx(5));
        recyclerView.addItemDecoration(offsetDecoration);

        // Turning off change animations lets updateItemRange notices redraw items in place without
        // a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {
                super.onScrolled(recycler, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Phones request the next page once the last visible item is within 10 of the end;
                // tablets wait for the true end. For example, with 48 items and 6 visible on a
                // phone, loading starts when the first visible position reaches 32, since 32 + 6
                // >= 48 - 10.
                int scrollItems = AppUtils.isTablet(getContext()) ? 0 : 10;

                if (firstVisibleItem + visibleItemCount >= totalItemCount - scrollItems) {
                    if (!loadingMore) {
                        // Prevents a page request before the first page has filled the list.
                        if (totalItemCount != 0) {
                            loadNextPage(getContext());
                        }
                    }
                }
            }
        });

        if (getArguments() != null) {
            controlsEnabled = getArguments().getBoolean("controlsEnabled", true);
        }
    }

    @Override
    public void showProductMessage(final String screen, final Product2 product,
                                   final String message) {
        AnalyticsTracker.trackProductEvent(getContext(), screen, product, message);
    }

    @Override
    public void showContentMessage(final ContentItem item, final String message) {
        if (isAdded()) {
            AnalyticsTracker.trackContentEvent(getContext(), item.getName(), item, message);
        }
    }

    /**
     * Despite its name, this only shows or hides the quick refine strip.
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        if (isAdded()) {
            quickRefineLayout.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards the sort choice to the presenter, with the parsed order id and the customer's
     * membership tier at the current time.
     */
    @Override
    public void onWishListClicked(final int sort, final String orderId) {
        presenter.applySort(getContext(), sort, PriceHelper.parse(orderId),
                MembershipHelper.getTier(RepositoryFactory.createOrderManager(customerRepository).getCustomer(),
                        Calendar.getInstance().getTime()));
    }

    /**
     * Shows or hides the header that holds the result count and title.
     */
    @Override
    public void showWishListState(final boolean enabled) {

        if (isAdded()) {
            headerLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the floating filter button.
     */
    @Override
    public void setBottomLoaderVisible(final boolean loading) {

        if (isAdded()) {
            if (loading) {
                fab.show();
            } else {
                fab.hide();
            }
        }
    }

    /**
     * Closes any open drawer. If the full loading screen is still up, it is hidden, the filter
     * button is shown and the header is filled with the presenter's title and count. Passing true
     * also removes the refine fragment.
     */
    @Override
    public void setFilterEnabled(final boolean enabled) {

        if (isAdded()) {
            drawerLayout.closeDrawers();

            if (loadingScreen.getVisibility() == View.VISIBLE) {
                setLoadingScreen(false, false);
                setBottomLoaderVisible(true);
                showSnackbar(presenter.getListingTitle(), presenter.getResultCount());
            }

            // Remove the filter fragment from the filter drawer
            if (enabled) {
                removeRefineFragment();
            }
        }
    }

    /**
     * The first result creates the adapter with the grid column count and the current membership
     * tier; later results are appended on the next frame. Either way loadingMore is cleared, which
     * allows the next page request.
     */
    @Override
    public void showSortOption(final SearchResult searchResult) {

        if (isAdded()) {
            if (recyclerView.getAdapter() == null) {
                gridSpanCount = getResources().getInteger(R.integer.prod_list_columns);
                spanCount = gridSpanCount;
                final AppCompatActivity act = (AppCompatActivity) getActivity();
                adapter = new ProductListAdapter(act,
                        searchResult.getProducts(), target, this, spanCount, disposables,
                        presenter.isQuickBuyEnabled(), searchResult.getHeaders(), MembershipHelper
                        .getTier(customerRepositoryImpl.getCustomerDto(), Calendar.getInstance().getTime()),
                        customerRepository);
                setupGridLayout();
                recyclerView.setAdapter(adapter);

                // A search is stored as recent only when it returned results.
                if (userSearch != null && presenter.getResultCount() > 0) {
                    RecentlyViewedStore.getInstance().add(getContext(), userSearch);
                }
            } else {
                recyclerView.invalidate();
                recyclerView.post(() -> updateAdapter(searchResult));
            }
            loadingMore = false;
            AnalyticsTracker.getInstance().setListingData(presenter.getListingData());
        }
    }

    /**
     * Used for the no-network case: drops all items so the empty list can be refilled.
     */
    private void clearAdapterForNoNetwork() {
        adapter.clearItems();
    }

    /**
     * Used before a reload or a new sort: drops all items so the new first page is not appended to
     * old results.
     */
    private void clearAdapterForRefresh() {
        adapter.clearItems();
    }

    private void updateAdapter(final SearchResult searchResult) {
        adapter.addItems(searchResult.getProducts(), searchResult.getHeaders());
    }

    /**
     * Pending work is cancelled before the clear, so no late result is added to the emptied list.
     */
    @Override
    public void showNoNetwork() {

        if (adapter != null) {
            disposables.cancel();
            recyclerView.post(() -> clearAdapterForNoNetwork());
        }
    }

    /**
     * Showing a dialog fragment after state is saved would fail, so in that case the request is
     * kept in showMiniBasketOnResume and repeated in onResume.
     */
    @Override
    public void showMinibasket() {
        if (isAdded()) {
            if (getChildFragmentManager() != null && !getChildFragmentManager().isStateSaved()) {
                showMiniBasketOnResume = false;
                final MiniBasketBottomSheetDialogFragment bottomSheetDialogFragment = new MiniBasketBottomSheetDialogFragment();
                new MiniBasketPresenter(bottomSheetDialogFragment, cartManager);
                bottomSheetDialogFragment
                        .show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            } else {
                showMiniBasketOnResume = true;
            }
        }
    }

    /**
     * Opens product detail with the sku, position and source extras; tracking happens only for a
     * non-null product. requireContext throws IllegalStateException when the fragment is not
     * attached, and that is recorded instead of being thrown.
     */
    @Override
    public void showAddedToBasket(String productId, final int action, final Product2 product) {
        if (product != null) {
            AnalyticsTracker.getInstance()
                    .trackProductClick(product, action, target);
        }
        try {
            Intent intent = new Intent(requireContext(), ProductDetailActivity.class);
            intent.putExtra("sku", productId);
            intent.putExtra("position", action);
            intent.putExtra(KEY_SOURCE, "PLP");
            startActivity(intent);
        } catch (IllegalStateException e) {
            Diagnostics.recordException2(e, true);
        }

    }

    /**
     * Shows or hides the transparent loading overlay.
     */
    @Override
    public void setBannerVisible(final boolean visible) {
        if (isAdded()) {
            loadingProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only affects an open size dialog, switching its loading state.
     */
    @Override
    public void setSwipeEnabled(final boolean enabled) {

        if (sizeDialog != null) {
            sizeDialog.setLoading(enabled);
        }
    }

    /**
     * While loading, the filter button is hidden; afterwards it returns only when controlsEnabled.
     * Ending loading also hides the transparent overlay, and the quick refine strip is shown again
     * whenever the presenter has a quick refine facet.
     */
    public void setLoadingScreen(boolean loading, boolean imageTransparent) {
        if (loading) {
            if (fab != null) {
                setBottomLoaderVisible(false);
            }
        } else {
            if (fab != null) {
                if (controlsEnabled) {
                    setBottomLoaderVisible(true);
                }
            }
        }

        loadingScreen.setVisibility(loading ? View.VISIBLE : View.GONE);

        if (!loading) {
            setBannerVisible(false);
        }

        if (presenter.getQuickRefineFacet() != null) {
            setRefreshing(true);
        }
    }

    /**
     * Stops presenter updates and cancels pending work before clearing the adapter on the next
     * frame; nothing happens before the adapter exists or while not added.
     */
    public void refreshProducts() {

        if (adapter != null && isAdded()) {
            presenter.stopUpdates();

            disposables.cancel();
            recyclerView.post(() -> clearAdapterForRefresh());
        }
    }

    /**
     * While loading, the quick refine strip and header are hidden; when loading ends, the header
     * is shown again.
     */
    @Override
    public void setProgressVisible(final boolean loading) {

        if (isAdded()) {
            setLoadingScreen(loading, loading);

            if (loading) {
                setRefreshing(false);
                showWishListState(false);
            } else {
                showWishListState(true);
            }
        }
    }

    /**
     * Loads the list again from its arguments, as reload does.
     */
    @Override
    public void refreshList() {
        reload();
    }

    /**
     * Clears the list, then hideRefreshing requests page zero again from the fragment arguments.
     */
    @Override
    public void reload() {
        refreshProducts();
        hideRefreshing();
    }

    /**
     * Switches back to the grid column count last read from resources.
     */
    public void restoreGridColumns() {
        spanCount = gridSpanCount;
        setupGridLayout();
    }

    /**
     * Forces a single column, which the span lookup turns into one product per row.
     */
    public void useListColumns() {
        spanCount = 1;
        setupGridLayout();
    }

    /**
     * Returns null when not added, since the string lookup needs a context.
     */
    @Override
    public String getSortLabel(final int sortOrder) {

        if (isAdded()) {
            String sort = AppUtils.getString8(getContext(), AppUtils.getMessageResId(sortOrder));
            return sort;
        }
        return null;
    }

    /**
     * The list and manager here are locals that shadow the fields; the main product list is
     * untouched. Each change in the strip resets to page zero and reloads.
     */
    public void setupQuickRefine(final Facet2 facet) {
        if (isAdded()) {
            RecyclerView recyclerView = (RecyclerView) quickRefineLayout
                .findViewById(R.id.quick_refine_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            QuickRefineAdapter adapter = new QuickRefineAdapter(getContext(), facet,
                () -> onQuickRefineChanged());
            recyclerView.setAdapter(adapter);
            setRefreshing(true);
        }
    }

    /**
     * Toggles the refine drawer. Each open builds a new RefineFragment and presenter, after
     * removing any earlier one, so the filters start from the repository's current state.
     */
    public void openRefineDrawer() {

        if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        } else {
            if (refineFragment != null) {
                removeRefineFragment();
            }

            refineFragment = new RefineFragment();
            refineFragment.setListener(this);
            new RefinePresenter(refineFragment, productRepository);

            // Only add refine when activity available
            if (getActivity() != null) {
                getChildFragmentManager().beginTransaction()
                    .add(R.id.refine_drawer, refineFragment)
                    .commit();
            }

            drawerLayout.openDrawer(8388613);
        }
    }

    /**
     * Tints a copy of the spinner background white, created from its constant state, then resets
     * the toggles to grid mode. The listeners are attached after the reset, so the reset itself
     * does not trigger onToggleChecked. On tablets the toggles are hidden.
     */
    @Override
    public void clearFilters() {
        Drawable background = orderSpinner.getBackground();
        Drawable oldDrawable = background.getConstantState().newDrawable();
        oldDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        orderSpinner.setBackground(oldDrawable);

        // Reset the column selection toggles
        gridToggle.setChecked(true);
        listToggle.setChecked(false);

        CompoundButton.OnCheckedChangeListener listener = (toggle, isChecked) -> onToggleChecked(toggle, isChecked);

        gridToggle.setOnCheckedChangeListener(listener);
        listToggle.setOnCheckedChangeListener(listener);

        if (AppUtils.isTablet(getContext())) {
            gridToggle.setVisibility(View.GONE);
            listToggle.setVisibility(View.GONE);
        }
    }

    /**
     * A position equal to the current sort index is ignored, which covers the spinner reporting a
     * selection that is already in effect. A change stores the index, clears the adapter and loads
     * the first page without append, then tracks the new sort.
     */
    public void onSortChanged(final Context context, final int position) {

        if (position != presenter.getSortIndex()) {
            presenter.setSortIndex(position);
            // The new order comes as a first page again, which the adapter adds to an empty list.
            if (adapter != null) {
                clearAdapterForRefresh();
            }
            presenter.loadProducts(context, new RequestContext(getActivity().getApplicationContext()),
                false, false);
            AnalyticsTracker.getInstance().clearListing(getContext());
            AnalyticsTracker.getInstance().trackSortChanged(app.catalog.ProductRepository2.getInstance(
                ProductRepository2.getInstance(getActivity().getApplicationContext(),
                    customerRepository), ProductSearchState.getInstance()).getSections(), position);
        }
    }

    /**
     * Binds every view field and the filter and retry clicks. When the host shows bottom
     * navigation, the filter button stops dodging inset edges. The button and header stay hidden
     * until loading ends.
     */
    @Override
    public void hideList() {

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.product_list_grid_view);
        loadingProgressView = (TransparentLoadingProgressView) rootView
            .findViewById(R.id.product_list_loading_container_transparent);
        loadingScreen = (RelativeLayout) rootView
            .findViewById(R.id.product_list_loading_screen);
        mainContainer = (LinearLayout) rootView.findViewById(R.id.product_list_main);
        quickRefineLayout = (LinearLayout) rootView
            .findViewById(R.id.product_quick_refine_layout);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.product_list_header);
        FrameLayout refineDrawer = (FrameLayout) rootView.findViewById(R.id.refine_drawer);

        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(this);

        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBottomNavShown()) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            params.dodgeInsetEdges = 0;
        }

        orderSpinner = (Spinner) rootView.findViewById(R.id.refine_order_spinner);

        gridToggle = (ToggleButton) rootView.findViewById(R.id.product_list_grid_toggle);
        listToggle = (ToggleButton) rootView.findViewById(R.id.product_list_list_toggle);

        retryLayout = (RelativeLayout) rootView.findViewById(R.id.retry_layout);
        Button retryButton = (Button) rootView.findViewById(R.id.button_retry);
        retryButton.setOnClickListener(this);

        setBottomLoaderVisible(false);
        headerLayout.setVisibility(View.GONE);

        // Uses the application context, so the helper does not hold the activity.
        snackbarHelper = new SnackbarHelper(getActivity().getApplicationContext());
    }

    /**
     * Only records analytics, and only for a user search; the list itself is filled through
     * showSortOption.
     */
    @Override
    public void showProducts(final List<Product2> products) {

        if (userSearch != null) {
            AnalyticsTracker.getInstance().trackSearchResults(products, userSearch);
        }
    }

    /**
     * Empty messages are skipped, so no empty snackbar is shown.
     */
    @Override
    public void showTitle(final String message) {

        if (isAdded() && !message.isEmpty()) {
            snackbarHelper
                .show(message, mainContainer, false,
                    0, false);
        }
    }

    /**
     * An index of -1 refreshes every row; any other index refreshes just that row.
     */
    @Override
    public void setSelectedTab(final int index) {

        if (adapter != null) {
            if (index == -1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Keeps the title and asks the navigator to open the price range screen.
     */
    @Override
    public void showPriceRange(final String title, final String min, final String max) {
        rangeLabel = title;
        Navigator.getInstance().openPriceRange(requireActivity(), title, min, max);
    }

    /**
     * Forwards the parsed action to the presenter with the membership tier at the current time.
     */
    @Override
    public void onQuickBuyClicked(final Context context, final int position, final String action) {
        presenter.applyAction(context, PriceHelper.parse(action),
                MembershipHelper.getTier(
                        RepositoryFactory.createOrderManager(customerRepository)
                                .getCustomer(), Calendar.getInstance().getTime()));
    }

    /**
     * Sends a local broadcast with launch, target and filters extras; only receivers registered in
     * this process for the "custom-event-name" action get it.
     */
    @Override
    public void showHomePage(final String target, final String title, final int tabCount) {

        Intent intent = new Intent("custom-event-name");
        intent.putExtra("launch", true);
        intent.putExtra("target", target);
        intent.putExtra("filters", title);

        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * For request 678, a successful result adds the item with its customisations. A cancelled
     * result that still carries data adds the same sku without customisations; a cancel with no
     * data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int errorCode = -1;

        if (data != null) {
            errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
        }

        switch (requestCode) {
            case 678:
                if (resultCode == Activity.RESULT_OK) {

                    handleWalletResult(getContext(), data);

                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    final String productId = data.getStringExtra("sku");
                    presenter.addToBasket(getContext(), productId, null,
                        customerRepositoryImpl.isLoggedIn(getActivity()),
                        FasciaConfig.getInstance().getCountryCode());
                }
                break;
        }
    }

    /**
     * If the host does not implement ActionBarListener, the ClassCastException is recorded and the
     * listener stays null.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            activityListener = (ActionBarListener) context;
        } catch (RuntimeException e) {
            Diagnostics.recordException2(e, true);
        }
    }

    /**
     * The filter button toggles the refine drawer; the retry button hides the retry layout and
     * loads page zero again from the arguments.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.fab) {
            openRefineDrawer();
        } else if (view.getId() == R.id.button_retry) {
            setLoadMoreEnabled(false);
            hideRefreshing();
        }
    }

    /**
     * Rereads the grid column count, for example 2 becoming 3 if the resource differs in the new
     * configuration. List mode keeps one column, and the adapter and a new manager are updated
     * only once the adapter exists.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (isAdded()) {
            gridSpanCount = getResources().getInteger(R.integer.prod_list_columns);
            if (listToggle == null || !listToggle.isChecked()) {
                spanCount = gridSpanCount;
            }

            if (adapter != null) {
                adapter.setDisplayMode(spanCount);

                layoutManager = new GridLayoutManager(getContext(), spanCount);
                setSpanSizeLookup(spanCount);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Builds the cart manager and customer repository before inflating, since later callbacks use
     * them. Views are looked up in hideList, not here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        cartManager = RepositoryFactory.createCartManager(cartRepository);
        customerRepositoryImpl = CustomerRepositoryImpl.getInstance(customerRepository);

        rootView = inflater.inflate(R.layout.activity_product_listing, container, false);

        return rootView;
    }

    /**
     * Stops the presenter and pending work and clears analytics listing data. The search state is
     * tracked before the shared state is reset, so the tracked state is this listing's. Any
     * exception is recorded rather than thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (presenter != null) {
                presenter.stopUpdates();
            }

            AnalyticsTracker.getInstance().clearListing(getContext());
            disposables.cancel();
            AnalyticsTracker.getInstance().trackSearchState(ProductSearchState.getInstance().getState());
            ProductSearchState.getInstance().reset();
            sizeDialog = null;
        } catch (Exception e) {
            Diagnostics.recordException2(e, true);
        }
    }

    /**
     * Restores the list action bar, shows a mini basket deferred from showMinibasket and refreshes
     * the adapter's quick-buy flag from the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (activityListener != null) {
            activityListener.setActionBarType(MainActivity.ActionBarType.PRODUCTLIST);
        }

        if (showMiniBasketOnResume) {
            showMinibasket();
        }

        if (adapter != null) {
            adapter.setQuickBuyEnabled(presenter.isQuickBuyEnabled());
        }

        AnalyticsTracker.getInstance().trackScreen("Product Listing", getClass().getSimpleName());
    }

    /**
     * The client exists only when onViewCreated found a "webUrl" argument.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (webUrl != null) {
            mClient.connect();
        }
    }

    @Override
    public void onStop() {
        if (webUrl != null && mClient != null) {
            mClient.disconnect();
        }
        super.onStop();
    }

    /**
     * webUrl is assigned inside the condition, so it stays null without that argument. The
     * presenter is built last from the repositories created here and in onCreateView, then
     * started.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null && (bundle.get("webUrl") != null)
                && (webUrl = bundle.getString("webUrl")) != null) {
            mClient = new GoogleApiClient.Builder(getContext())
                    .addApi((Api) AppIndex.API)
                    .build();
        }

        productRepository = RepositoryFactory.createAccountManager(getContext(),
            Diagnostics.isNotStoreBuild(), customerRepository);
        WishListManager wishListPresenter = WishListManager
                .getInstance(requireContext(), WishListStore.getInstance(),
                        WishListRemote.getInstance(getActivity(), customerRepository),
                        requireContext().getResources().getString(R.string.wish_list_on_device_name));
        presenter = new ProductListPresenter(this, productRepository, wishListPresenter, disposables,
            customerRepositoryImpl, cartManager);
        presenter.start();
    }

    /**
     * Throws ClassCastException for any presenter other than a ProductListPresenter.
     */
    @Override
    public void setPresenter(final ProductListContract$Presenter presenter1) {
        presenter = (ProductListPresenter) presenter1;
    }

    /**
     * Updates the basket badge on the options menu with the given count.
     */
    @Override
    public void showItemCount(final int offlineItemCount) {
        BasketMenu.getInstance().updateBasketBadge(optionsMenu, offlineItemCount);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        throw null;
    }

    /**
     * Closing the refine panel closes the drawers and ends any full-screen loading state.
     */
    @Override
    public void onFilterClosed() {
        setFilterEnabled(false);
    }

    /**
     * Despite its name, this hides the open refine fragment's loader and applies its filters; it
     * does nothing if no refine fragment is open.
     */
    @Override
    public void showSortSheet() {
        if (isAdded() && refineFragment != null) {
            refineFragment.setLoaderVisible(false);
            refineFragment.applyFilters();
        }
    }

    /**
     * The spinner adapter is created only once. On every call the selection is moved to the index
     * the presenter finds in sorts, and that index is given to the presenter first. setSelection
     * can trigger onItemSelected, and onSortChanged ignores a position equal to the presenter's
     * sort index.
     */
    @Override
    public void showFilters(final List<FacetValue> sorts) {
        if (isAdded()) {
            if (orderSpinner.getAdapter() == null) {

                final ArrayAdapter<FacetValue> spinnerArrayAdapter = new ArrayAdapter<FacetValue>(
                    getContext(),
                    R.layout.sort_order_spinner_template, sorts);
                orderSpinner.setAdapter(spinnerArrayAdapter);
                orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        onSortChanged(getContext(), position);
                        drawerLayout.closeDrawers();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            final int sortIndex = presenter.findSortIndex(sorts);
            presenter.setInitialSortIndex(sortIndex);

            orderSpinner.setSelection(sortIndex);
        }
    }

    /**
     * A host other than MainActivity is cast to BrandsListActivity and given the home action bar;
     * any other host type would throw ClassCastException. The vibration is skipped while the
     * activity is finishing.
     */
    @Override
    public void hideEmptyState() {
        if (isAdded()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setActionBarType(
                    MainActivity.ActionBarType.PRODUCTLIST);
            } else {
                ((BrandsListActivity) getActivity())
                    .setActionBarType(MainActivity.ActionBarType.HOME);
            }

            if (!getActivity().isFinishing()) {
                AppUtils.vibrate2(getActivity(), VIBRATION_DURATION);
            }
        }
    }

    /**
     * Shows the result count and title in the list header.
     *
     * @param filters The title shown in the header
     * @param count   The total items found
     */
    @Override
    public void showSnackbar(final String filters, final int count) {

        if (isAdded()) {
            // For example, a count of 24 shows "24 " followed by the summary_results string.
            String searchResults = String.valueOf(count) + " " + getResources()
                .getString(R.string.summary_results);

            CustomTextView resultsTextView = ((CustomTextView) headerLayout
                .findViewById(R.id.product_list_summary_results));
            resultsTextView.setText(searchResults);

            CustomTextView nameTextView = ((CustomTextView) headerLayout
                .findViewById(R.id.product_list_summary_name));
            nameTextView.setText(filters);
        }
    }

    @Override
    public void showFacet(final Facet2 facet) {
        if (isAdded()){
            setupQuickRefine(facet);
        }
    }

    /**
     * Despite its name, this reads the arguments and requests page zero with 24 items per page,
     * then the wish list state. It requires arguments to be set. A non-empty "search" argument
     * marks the request as a user search and is tracked under the userSearch term.
     */
    @Override
    public void hideRefreshing() {
        if (isAdded()) {
            Bundle bundle = getArguments();

            target = bundle.getString("target");
            brandSearch = bundle.getBoolean(KEY_BRAND_NAME);

            String searchTerm = bundle.getString("search");

            boolean isUserSearchRequest = false;
            userSearch = bundle.getString("userSearch");
            if (searchTerm != null && !searchTerm.equals("")) {
                AnalyticsTracker.getInstance().trackSearch(AnalyticsEvents.EventType.SEARCH, userSearch);
                isUserSearchRequest = true;
            }

            List<ProductFilter> filterList = bundle.getParcelableArrayList("filterList");

            // For a brand search, the term becomes a brand filter added to a copy of the argument
            // list, and the free-text term is cleared, so the request filters by brand instead of
            // searching text.
            if (brandSearch) {
                filterList = new ArrayList<>(filterList);
                filterList.add(
                    new ProductFilter(KEY_BRAND_NAME, KEY_BRAND_NAME, searchTerm, searchTerm,
                        false));
                searchTerm = "";
            }

            presenter.setTarget(target);
            presenter.setSearchTerm(searchTerm);
            presenter.setPage(0);
            presenter.setPageSize(24);
            presenter.setFilters(filterList);

            presenter
                .loadProducts(getContext(), new RequestContext(getContext()), false, isUserSearchRequest);
            presenter.loadWishListState(getContext(), FasciaConfig.getInstance().getStore(),
                RepositoryFactory
                    .createOrderManager(customerRepository)
                    .getCustomerId(getContext()),
                AppConfig2.getInstance().getSiteId(), getResources().getString(R.string.wish_list_on_device_name),
                true);
        }
    }

    /**
     * Despite the parameter name, true shows the retry layout and false hides it.
     */
    @Override
    public void setLoadMoreEnabled(final boolean retry) {
        if (isAdded()) {
            retryLayout.setVisibility(retry ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tracks an add to basket with quantity "1" and a price resolved from the product's price
     * range for the customer's membership tier at the current time.
     */
    @Override
    public void showProductOptions(final Product2 product, final String itemId,
                                   final Cart2 cart1) {
        if (isAdded()) {
            AnalyticsTracker.getInstance().trackAddToBasket(product.getSku(), product.getName(), product.getBrand(), "1",
                    product.getPrice().getAmount(), itemId,
                    product.getPrice().getCurrency(), true, false,
                    getContext(), false, true, cart1,
                    product.getCategory().getName(),
                    product.getColour(),
                    PriceHelper
                            .resolvePrice(product.getPriceFrom(), product.getPriceTo(),
                                    MembershipHelper.getTier(
                                            RepositoryFactory
                                                    .createOrderManager(customerRepository)
                                                    .getCustomer(),
                                            Calendar.getInstance().getTime()),
                                    product.getPriceType()));
        }
    }


    /**
     * Tracks the click first, then hands the product and target to the presenter.
     */
    @Override
    public void onProductClicked(final int action, final Product2 product) {
        AnalyticsTracker.getInstance().trackProductClick(product, action, target);
        presenter.onProductSelected(action, product, target);
    }
}
