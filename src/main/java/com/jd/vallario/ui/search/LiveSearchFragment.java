/*
 * Runs the live search screen. It inflates the layout, builds a LiveSearchPresenter from
 * repository singletons and the injected customer and cart repositories, and acts as that
 * presenter's view for trending keywords, recent searches, recently viewed products and search
 * results. Taps from the adapters and size dialogs go back to the presenter, which calls the view
 * methods here to update visibility, loading and dialogs. The wishlist and quick-buy flows share
 * one size dialog held in sizeDialog, and their dismiss callbacks clear it. Gift card results come
 * back through onActivityResult and end in presenter.addToBasket.
 */
package com.jd.vallario.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import analytics.AnalyticsTracker;

import app.giftcard.GiftOptions;
import app.navigation.Navigator;
import app.search.SearchKeyword;
import app.search.SearchProduct;
import app.util.AppUtils;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;

import cart.CartManager;

import config.AppConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity;
import com.jd.vallario.ui.list.LiveSearchAdapter;
import com.jd.vallario.ui.list.SearchButtonGridAdapter;
import com.jd.vallario.ui.list.SearchRecentlyViewedAdapter;
import com.jd.vallario.ui.list.WithoutHeaderOffsetDecoration;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import customer.CustomerRepositoryImpl;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import pricing.MemberPricing;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;

import recent.RecentRepository;
import recent.RecentStoreFactory;

import search.LiveSearchRepository2;
import search.RecentlyViewedStore;
import search.SearchRepository;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import product.OptionGroup;
import product.Product2;

import snackbar.SnackbarHelper;

import wishlist.WishListManager;
import wishlist.WishlistItem;

@Instrumented
public class LiveSearchFragment extends Hilt_LiveSearchFragment implements
    LiveSearchAdapter.ItemListener,
    SearchButtonGridAdapter.ItemListener,
    ActionBarProperties,
    SearchRecentlyViewedAdapter.SearchRecentlyViewedCallback,

        LiveSearchContract$View {

    /**
     * Set in onCreateView; initViews finds every other view inside it, so it must run after
     * onCreateView.
     */
    private View rootView;
    /**
     * An empty string means the home state; handleBackPressed reads this to decide whether back
     * clears the search.
     */
    private String searchQuery;
    /**
     * Set when a quick-buy load starts, mirrored by setLoading and cleared by dismissSizeDialog;
     * while true, further quick-buy taps are ignored.
     */
    private boolean searchInProgress;
    private String lastSku;
    private CartManager cartHelper;
    private LiveSearchPresenter presenter;
    /**
     * The one open size dialog, or null; both show methods build a new dialog only while this is
     * null.
     */
    private MaterialSizeDialog sizeDialog;
    private SnackbarHelper imageLoader;

    @Inject
    public CustomerRepository customerRepository;

    @Inject
    public CartRepository cartRepository;

    // view components
    private LoadingProgressView loadingView;
    /**
     * Grid column count for recently viewed products, read from resources in initViews and again
     * on configuration change.
     */
    private int columnCount;

    // trending area views
    private LinearLayout trendingContainer;
    private RecyclerView trendingRecycler;
    private SearchButtonGridAdapter trendingAdapter;

    // recently searched area views
    private LinearLayout recentContainer;
    private RecyclerView recentRecycler;
    private SearchButtonGridAdapter recentAdapter;

    // first load view
    private LinearLayout homeContainer;

    // recently viewed
    private LinearLayout recentProductsContainer;
    private RecyclerView recentlyViewedRecycler;
    private SearchRecentlyViewedAdapter recentlyViewedAdapter;

    private GridLayoutManager gridLayoutManager;
    private RecyclerView resultsRecycler;
    private LiveSearchAdapter resultsAdapter;
    /**
     * Assigned this in onViewCreated and handed to each results adapter; it is null before then.
     */
    private LiveSearchAdapter.ItemListener itemListener;

    /**
     * Customer session created in onViewCreated; the basket calls take their logged-in flag from
     * it.
     */
    private CustomerRepositoryImpl userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the injected cartRepository, which the base class injects during onAttach, before
        // onCreate.
        cartHelper = RepositoryFactory.createCartManager(this.cartRepository);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.activity_search, container, false);
        this.rootView = rootView;
        return rootView;
    }


    /**
     * Finds the screen's views in rootView and sets their layout managers; the show methods attach
     * adapters later.
     */
    @Override
    public void initViews() {
        loadingView = rootView.findViewById(R.id.search_loader_container);
        recentlyViewedRecycler = rootView.findViewById(
                R.id.search_recently_viewed_products_recycler);
        imageLoader = new SnackbarHelper(getActivity().getApplicationContext());


        // initialise container for home state
        homeContainer = rootView.findViewById(R.id.search_home_container);

        // initialise container for trending area
        trendingContainer = rootView.findViewById(R.id.search_trending_container);
        trendingRecycler = rootView.findViewById(R.id.trending_recycler);
        // Trending keywords are laid out in one horizontal row; recent searches below use the same
        // layout.
        androidx.recyclerview.widget.LinearLayoutManager layoutManager =
                new androidx.recyclerview.widget.LinearLayoutManager(getActivity().
                        getApplicationContext(),
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false);
        trendingRecycler.setLayoutManager(layoutManager);

        // initialise container for home state
        homeContainer = rootView.findViewById(R.id.search_home_container);

        // initialise image loader
        imageLoader = new SnackbarHelper(getActivity().getApplicationContext());

        // initialise container for recent searches area
        recentContainer = rootView.findViewById(R.id.search_recent_container);
        recentRecycler = rootView.findViewById(R.id.recent_recycler);
        androidx.recyclerview.widget.LinearLayoutManager recentSearchLayoutManager =
                new androidx.recyclerview.widget.LinearLayoutManager(getActivity().
                        getApplicationContext(),
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false);
        recentRecycler.setLayoutManager(recentSearchLayoutManager);


        columnCount = getResources().getInteger(R.integer.prod_list_columns);

        // interface for displaying recently viewed products
        recentProductsContainer = rootView.findViewById(R.id.search_recent_products_container);
        recentlyViewedRecycler = rootView.findViewById(
                R.id.search_recently_viewed_products_recycler);
        gridLayoutManager = new GridLayoutManager(getActivity().
                getApplicationContext(), columnCount);
        // Sizes the scrollbar from spans rather than from raw item counts.
        gridLayoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
        recentlyViewedRecycler.setLayoutManager(gridLayoutManager);
        // The grid does not scroll on its own, so scrolling is left to the enclosing scroll view.
        recentlyViewedRecycler.setNestedScrollingEnabled(false);
        // Change animations are turned off only when the animator is a SimpleItemAnimator, so item
        // updates redraw without a cross-fade.
        if (recentlyViewedRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recentlyViewedRecycler.getItemAnimator()).
                    setSupportsChangeAnimations(false);
        }
        WithoutHeaderOffsetDecoration offsetDecorator =
                new WithoutHeaderOffsetDecoration(AppUtils.dpToPx(5));
        recentlyViewedRecycler.addItemDecoration(offsetDecorator);

        // initialise interface for displaying results
        resultsRecycler = rootView.findViewById(R.id.results_recycler);
        androidx.recyclerview.widget.LinearLayoutManager resultsLayoutManager =
                new androidx.recyclerview.widget.LinearLayoutManager(getActivity().
                        getApplicationContext());
        resultsRecycler.setLayoutManager(resultsLayoutManager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the presenter and starts it, then requests wishlist, saved items and recently
        // viewed products; itemListener is set only after these calls.
        userSession = RepositoryFactory.createOrderManager(customerRepository);
        presenter =
                new LiveSearchPresenter(this,
                        SearchRepository
                                .getInstance(
                                        LiveSearchRepository2.getInstance(AppConfig.getInstance()),
                                        RecentlyViewedStore.getInstance()),
                        RecentRepository.getInstance(RecentStoreFactory.getInstance()),
                        ProductRepository2.getInstance(
                                products.ProductRepository2.getInstance(getContext(), customerRepository),
                                ProductSearchState.getInstance()),
                        WishListManager.create(
                                requireContext(),
                                WishListStore.getInstance(),
                                WishListRemote.getInstance(getActivity().getApplicationContext(),
                                        customerRepository),
                                getResources().getString(R.string.wish_list_on_device_name)),
                        cartHelper,
                        userSession);

        presenter.start();

        presenter.loadWishlist(new RequestContext(getContext()));
        presenter.loadSavedItems(getContext());

        // Member pricing is decided from the customer's data at the current time; the same check
        // is repeated at each product load.
        presenter.loadRecentProducts(getContext(),
                MemberPricing.isActive(
                        RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(),
                        Calendar.getInstance().getTime()));
        itemListener = this;
    }

    @Override
    public void refreshAfterDelay() {



        // Skipped when the fragment has no host, since getContext may then return null.
        if (isAdded()) {
            AppUtils.vibrate2(getContext(), 500L);
        }
    }

    @Override
    public boolean handleBackPressed() {

        // With a query, back clears it and returns false; with none, it returns true. Example:
        // query "shoes" runs performSearch("") and returns false.
        if (searchQuery != null && searchQuery.length() > 0) {
            performSearch("");
            return false;
        } else {
            return true;
        }
    }

    public void performSearch(String query) {
        if (isAdded()) {
            // An empty query restores the home state: results are cleared and detached, the home
            // container is shown, and recently viewed products appear only if the adapter holds at
            // least one item.
            if (query.isEmpty()) {
                if (resultsAdapter != null) {
                    resultsAdapter.clearItems();
                }

                searchQuery = "";

                // Removing the adapter empties the results list on screen.
                resultsRecycler.setAdapter(null);

                // show search home page
               


                homeContainer.setVisibility(View.VISIBLE);

                if (recentlyViewedAdapter != null  && recentlyViewedAdapter.getItemCount() > 0) {
                    // show recently viewed products
                    setRecentProductsVisible(true);
                } else {
                    // hide recently viewed products
                    setRecentProductsVisible(false);
                }

            } else {
                // A non-empty query is stored, related products are requested, and the home and
                // recently viewed areas are hidden.
                searchQuery = query;

                presenter.loadRelatedProducts(new RequestContext(getContext()), query);

                homeContainer.setVisibility(View.GONE);
                setRecentProductsVisible(false);


            }
        }
    }

    public void searchFromSuggestion(String query) {
        // Same call as onKeywordSelected: a search with the network flag set to true.
        presenter.onNetworkChecked(query,
                true,
                new RequestContext(getContext()));
    }

    @Override
    public void onKeywordSelected(String keyword) {
        presenter.onNetworkChecked(keyword, true, new RequestContext(getContext()));
    }

    @Override
    public void searchWithFlag(String query, boolean requestNetwork) {
        // Unlike the two methods above, the caller chooses whether the network is requested.
        presenter.onNetworkChecked(query, requestNetwork, new RequestContext(getContext()));
    }

    @Override
    public void onSuggestionTap(String keyword) {
        presenter.displayStatus(keyword);
    }

    @Override
    public void onWishlistTapped(String sku) {
        // ignored while a size dialog is already showing
        if (!AppUtils.isSizeDialogShowing(sizeDialog)) {
            presenter.loadProductForWishlist(getContext(), sku,
                    MemberPricing.isActive(
                            RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(),
                            Calendar.getInstance().getTime()));
        }
    }

    @Override
    public void onQuickBuyTapped(String sku) {
        // ignored while a request is running or a size dialog is already showing
        if (!searchInProgress && !AppUtils.isSizeDialogShowing(sizeDialog)) {
            // Set before the request, so a second tap while it loads is ignored; setLoading(false)
            // or dismissSizeDialog clears it.
            searchInProgress = true;
            presenter.loadProductForQuickBuy(getContext(), sku,
                    MemberPricing.isActive(
                            CustomerRepositoryImpl.getInstance(customerRepository).getCustomerDto(),
                            Calendar.getInstance().getTime()));
        }
    }

   private void clearQuickBuyDialog(DialogInterface dialog) {



       // Dismiss callback for the quick-buy dialog; clearing the field lets showQuickBuyDialog
       // build a new one next time.
       sizeDialog = null;
    }

    private void clearWishlistDialog(DialogInterface dialog) {



        // Dismiss callback for the wishlist size dialog; clearing the field lets showSizeSelector
        // build again.
        sizeDialog = null;
    }

    @Override
    public void showTrending(List<SearchKeyword> searchKeywordList) {
        // Once the adapter exists it is only notified; the list passed in is used only on the
        // first call.
        if (trendingAdapter != null) {
            trendingAdapter.notifyDataSetChanged();
        } else {
            trendingAdapter = new SearchButtonGridAdapter(searchKeywordList, this, false);
            trendingRecycler.setAdapter(trendingAdapter);
        }
    }

    @Override
    public void setTrendingVisible(boolean visible) {
        trendingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecentContainerVisible(boolean visible) {
        recentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showRecentProducts(List<SearchKeyword> searchKeywordList) {

        if (recentAdapter != null) {
            recentAdapter.notifyDataSetChanged();
        } else {
            // Same adapter type as trending, built with true instead of false.
            recentAdapter = new SearchButtonGridAdapter(searchKeywordList, this, true);
            recentRecycler.setAdapter(recentAdapter);
        }
    }

    @Override
    public void showHomeBanner(String url) {
        // Shows the banner from url inside homeContainer.
        imageLoader.show(url, homeContainer, false, 0, false);
    }

    @Override
    public void setRecentProductsVisible(boolean visible) {
        recentProductsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecentlyViewed(List<Product2> products) {
        // Eligibility is re-read on every call; an existing adapter only receives the new flag,
        // and products are used only when the adapter is first built.
        boolean eligibleForDiscount = presenter.isEligibleForDiscount();

        if (recentlyViewedAdapter != null) {
            recentlyViewedAdapter.setDiscountEligible(eligibleForDiscount);

        } else {
            recentlyViewedAdapter =
                    new SearchRecentlyViewedAdapter(requireContext(),
                            getResources().getDisplayMetrics().densityDpi,
                            products, this,
                            columnCount, eligibleForDiscount,
                            MemberPricing.isActive(
                                    RepositoryFactory.createOrderManager(customerRepository).
                                            getCustomerDto(),
                                    Calendar.getInstance().getTime()));
            recentlyViewedRecycler.setAdapter(recentlyViewedAdapter);
            recentlyViewedRecycler.setVisibility(View.VISIBLE);

            ((androidx.core.widget.NestedScrollView) rootView.findViewById(
                    R.id.search_home_scroll_view)).setOnScrollChangeListener(
                    new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(androidx.core.widget.NestedScrollView v, int scrollX,
                                                   int scrollY, int oldScrollX, int oldScrollY) {
                            InputMethodManager imm = (InputMethodManager) getActivity().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    recentlyViewedRecycler.getWindowToken(),
                                    0);
                        }
                    });

        }
    }

    @Override
    public void addToCart(String sku, Product2 product2, String variantId) {
        // Only records the add-to-cart analytics event.
        AnalyticsTracker.trackAddToCart(getContext(), sku, product2, variantId);
    }

    @Override
    public void addToWishlist(String sku, WishlistItem wishListItem, String variantId) {
        // Only records the add-to-wishlist analytics event.
        AnalyticsTracker.trackAddToWishlist(getContext(), sku, wishListItem, variantId);
    }

    @Override
    public void openProductDetail(String sku) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // The product screen receives the SKU under the "sku" extra.
        intent.putExtra("sku",
                sku);
        startActivity(intent);
    }

    @Override
    public void openExternalLink(String url, boolean retainVoucherInLink) {
        // A keyword rather than a link: the products it finds.
        if (!url.startsWith("http")) {
            Navigator.getInstance().openSearch(requireActivity(), null, null, null, url, false, null, false, true, null, customerRepository);
            return;
        }
        // Any url starting with http, https included, reaches this call; a plain word such as
        // trainers went to openSearch above.
        Navigator.getInstance().openUrl(this.requireActivity(),
                null, null,
                null,
                url,
                false,
                null,
                true,
                true,
                null,
                this.customerRepository);
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void openPromotion(String promotionID, String name, String promoImageURL) {
        // Remembers the opened promotion id in the same field that gift card SKUs use.
        lastSku = promotionID;

        Navigator.getInstance().openPromotionPage(
                requireActivity(), promotionID, name,
                promoImageURL
        );
    }

    @Override
    public void openGiftCardCustomisation(String sku, String storeCode) {
        lastSku = sku;

        Intent intent = new Intent(getContext(), GiftCardCustomisationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sku", sku);
        bundle.putString("size", storeCode);
        intent.putExtras(bundle);
        // Request code 679 sends the result to the gift card branch of onActivityResult.
        startActivityForResult(intent, 679);
    }

    @Override
    public void showSizeSelector(Product2 product, String[] sizes) {
        // Returns early with no host, because building the dialog needs requireActivity and
        // resources.
        if (!isAdded()) {
            return;
        }
        // Only one dialog at a time; a call while one is open does nothing.
        if (sizeDialog == null) {

            sizeDialog = new MaterialSizeDialogBuilder()
                    .setContext(requireActivity())
                    .setType(1)
                    .setBitmap(null)
                    .setSubtitle(product.getDetails().getBrand())
                    .setTitle(product.getName())
                    .setCode(product.getDetails().getCode())
                    .setVariantId(product.getVariantId())
                    .setProductType(product.getProductType())
                    .setSizes(sizes)
                    .setProduct(product)
                    .setWishLists(
                            WishListManager.create(
                                    requireContext(),
                                    WishListStore.getInstance(),
                                    WishListRemote.getInstance(getContext(), customerRepository),
                                    getResources().getString(R.string.wish_list_on_device_name))
                                    .getWishLists(getContext().
                                            getApplicationContext(),
                                    getResources().
                                            getString(R.string.wish_list_on_device_name)))
                    .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                        @Override
                        public void onSizeSelected(int position, String departmentCode) {
                            // The selected position picks the matching label from sizes.
                            presenter.addPersonalisedToBasket(getContext(), position,
                                    departmentCode,product,sizes[position]);
                        }
                    })
                    .build(this::clearWishlistDialog, customerRepository);
            sizeDialog.show("Wishlist dialog");
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Showing the loader also hides the keyboard through the recycler's window token.
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(recentlyViewedRecycler.getWindowToken(), 0);
            }
        } else {
            loadingView.setVisibility(View.GONE);
        }

        // Quick-buy taps stay blocked for exactly as long as the loader is shown.
        searchInProgress = isLoading;
    }

    @Override
    public void dismissSizeDialog() {
        if (sizeDialog != null) {
            sizeDialog.dismissDialog(true);
        }

        // Clears the in-progress flag even when no dialog is open, so quick buy works again.
        searchInProgress = false;
    }

    @Override
    public void setSizeDialogCancelable(boolean cancelable) {
        if (sizeDialog != null) {
            // The flag is passed straight to the dialog's setLoading.
            sizeDialog.setLoading(cancelable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, intent);
        List<OptionGroup> optionGroups;
        String sku;

        // Request 678 carries option groups as JSON. On OK they are parsed and added with the SKU;
        // on cancel the SKU is added with no options. A null intent does nothing.
        if (requestCode == 678) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {

                    String extrasJSON = intent.getStringExtra("customisations");
                    sku = intent.getStringExtra("sku");

                    // The TypeToken keeps the generic List<OptionGroup> type, so Gson builds
                    // OptionGroup elements.
                    Type typeOfGroup = new TypeToken<List<OptionGroup>>() {
                    }.getType();

                    // A missing extra leaves option groups null, and addToBasket receives null.
                    optionGroups = (extrasJSON != null) ?
                            GsonInstrumentation.fromJson(new Gson(), extrasJSON, typeOfGroup) :
                            null;

                    presenter.addToBasket(getContext(), sku, optionGroups, null,
                            userSession.isLoggedIn(getContext()));
                }
            } else {
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (intent != null) {
                        sku = intent.getStringExtra("sku");
                        presenter.addToBasket(getContext(), sku, null, null, userSession.isLoggedIn(getContext()));
                    }
                }
            }
        } else if (requestCode == 679) {

            // On OK, gift options are parsed from JSON and added to the basket; any other result
            // closes an open size dialog instead.
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {

                    String giftCardJSON = intent.getStringExtra("gift_card_customisation");
                    sku = intent.getStringExtra("sku");

                    GiftOptions giftOptions = (giftCardJSON != null) ?
                            GsonInstrumentation.fromJson(new Gson(), giftCardJSON, GiftOptions.class) :
                            null;

                    presenter.addToBasket(getContext(), sku, null, giftOptions,
                            userSession.isLoggedIn(getContext()));
                }
            } else if (sizeDialog != null) {
                sizeDialog.dismissDialog(true);
            }
        }
    }

    @Override
    public void showQuickBuyDialog(Context context, String[] sizes, boolean[] stockFlags, String[] variantSkus, Product2 product) {
        if (!isAdded()) {
            return;
        }
        if (sizeDialog == null) {
            // The dialog is anchored at the window centre; for example, a 1080 by 2340 decor view
            // gives 540 and 1170.
            int width = getActivity().getWindow().getDecorView().getWidth();
            int height = getActivity().getWindow().getDecorView().getHeight();

            sizeDialog = new MaterialSizeDialogBuilder()
                    .setContext(requireActivity())
                    .setType(2)
                    .setAnchorX(width / 2)
                    .setAnchorY(height / 2)
                    .setRevealCenterX(0)
                    .setRevealCenterY(0)
                    .setSubtitle(product.getDetails().getBrand())
                    .setTitle(product.getName())
                    .setCode(product.getDetails().getCode())
                    .setSizes(sizes)
                    .setInStock(stockFlags)
                    .setVariantId(product.getVariantId())
                    .setProduct(product).setProductType(product.getProductType())
                    .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                        @Override
                        public void onSizeSelected(int position, String departmentCode) {
                            // position indexes variantSkus and sizes together, so both arrays need
                            // the same length and order.
                            presenter.onProductSelected(context,
                                    variantSkus[position],
                                    sizes[position],
                                    product,
                                    userSession.isLoggedIn(getContext()));
                        }
                    })
                    .build(this::clearQuickBuyDialog, customerRepository);
            sizeDialog.show("Quick Buy Dialog");
        }
    }

    @Override
    public void showSearchResults(List<SearchKeyword> productURLs, List<SearchProduct> products) {
        if (isAdded()) {
            // A new adapter is built for every result set, replacing the previous one.
            resultsAdapter = new LiveSearchAdapter(productURLs,
                    products,
                    getActivity().getApplicationContext(),
                    itemListener);
            resultsRecycler.setAdapter(resultsAdapter);
            resultsRecycler.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public String getMessageText(int resourceId) {
        if (isAdded()) {
            // With no host this returns an empty string, so requireContext is never called then.
            return AppUtils.getString8(requireContext(), AppUtils.getMessageResId(resourceId));
        } else {
            return "";
        }
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.EMPTY;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public ConnectivityChecker createSearchAnalytics() {
        return new RequestContext(this.getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // The home/up item is consumed here and does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openMainTab() {
        // The basket badge is updated from the cart's peek copy, and only when the host is
        // MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBasketBadge(CartHelper.getInstance().getQuantity(cartHelper.getPeekCartCopy()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // update the configuration of the recently viewed widget
        if (recentlyViewedAdapter != null && presenter != null) {
            // Discount eligibility is applied to the recently viewed grid again on each resume.
            recentlyViewedAdapter.setDiscountEligible(presenter.isEligibleForDiscount());
        }
    }

    @Override
    public void onProductSelected(String productCode) {
        presenter.displayStatus(productCode);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count is re-read; when the adapter exists, it gets the new count and a fresh
        // GridLayoutManager replaces the old one.
        columnCount = getResources().getInteger(R.integer.prod_list_columns);
        if (recentlyViewedAdapter != null) {
            recentlyViewedAdapter.setColumnCount(columnCount);
            gridLayoutManager = new
                    androidx.recyclerview.widget.GridLayoutManager(getActivity().
                    getApplicationContext(), columnCount);
            recentlyViewedRecycler.setLayoutManager(gridLayoutManager);
        }
    }
}
