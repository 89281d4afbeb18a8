/*
 * Shows a "shop the look" screen: a vertical list built from one image URL and a list of product
 * ids. Each product's sizes can be loaded, and single items or the whole look can be added to the
 * cart or to a wish list. The fragment is the passive view of ShopTheLookPresenter, which it
 * builds in onViewCreated; the presenter's start call makes it bind views and trigger the first
 * search, and the presenter then calls back into showItems, showSizeDialog, updateItemAndScroll,
 * setLoading and showMessage. Per-row choices live in the ShopTheLookHelper singleton, which is
 * sized when the first adapter is made and cleared when the view is destroyed. The options menu is
 * kept so that cart results can refresh the basket badge.
 */
package com.jd.vallario.ui.shopthelook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.list.ShopTheLookRecyclerAdapter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import helpers.ProductFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import listeners.ProductActionListener;

import snackbar.SnackbarHelper;

import product.Product2;

import app.navigation.BasketMenu;

import pricing.MemberPricing;


import app.util.AppUtils;

import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;

import wishlistdata.WishListItem;

public class ShopTheLookFragment extends Hilt_ShopTheLookFragment implements ShopTheLookContract$View, ProductActionListener {

    /**
     * Set through ShopTheLookFragment_MembersInjector and needed by onViewCreated, where it feeds
     * the wish list, product and order managers.
     */
    public CustomerRepository customerRepository;

    /**
     * Also injected; it builds the presenter's cart manager and is read again for the current cart
     * when the basket badge is refreshed.
     */
    public CartRepository cartRepository;

    private LoadingProgressView loadingView;
    private ShopTheLookPresenter presenter;
    private LinearLayout mainLayout;
    private SnackbarHelper messageBar;
    private View rootView;
    private Menu menu;
    /**
     * Non-null while a size dialog is open; showSizeDialog does nothing while it is set, and the
     * dismiss callback clears it.
     */
    private MaterialSizeDialog sizeDialog;
    private RecyclerView recyclerView;
    /**
     * Read from the arguments in onViewCreated; these ids are what the look search asks for.
     */
    private ArrayList<String> productIds;
    private String imageUrl;
    /**
     * The same list instance is handed to the adapter, so replacing an element here changes what
     * the rebuilt adapter shows.
     */
    private List<Product2> items;
    private ShopTheLookRecyclerAdapter adapter;
    /**
     * Row of the product whose sizes were last requested; it stays -1 until selectItem runs, and
     * updateItemAndScroll writes the loaded product into that slot.
     */
    private int selectedIndex = -1;

    /**
     * Stores the image URL and product ids under the keys that onViewCreated reads back, so both
     * come back with the fragment's arguments when it is re-created.
     */
    public static ShopTheLookFragment newInstance(String imageURL, ArrayList<String> productIds) {
        ShopTheLookFragment fragment = new ShopTheLookFragment();
        Bundle bundle = new Bundle();

        bundle.putString("imageURL", imageURL);
        bundle.putStringArrayList("productIdList", productIds);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the menu used for basket badge
        // updates is never stored.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Stays null until the options menu has been created; showCartAdded and updateCartCount
        // pass this reference to BasketMenu.
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the container attaches the view itself; rootView is kept
        // so bindViews can look up child views through it later.
        rootView = inflater.inflate(R.layout.fragment_shop_the_look, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the shared per-row selection state, so a later view starts from a freshly sized
        // helper.
        ShopTheLookHelper.getInstance().reset();
        // release nulls the presenter's repository, wish list manager and session.
        presenter.release();
        // Clearing the adapter makes the next showItems build and attach a new adapter to the new
        // RecyclerView instead of only notifying the old one.
        adapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle data = getArguments();

        // With no arguments, imageUrl and productIds stay null.
        if (data != null) {
            imageUrl = data.getString("imageURL");
            productIds = data.getStringArrayList("productIdList");
        }

        WishListManager wishListManager = WishListManager.getInstance(requireContext(), WishListStore.getInstance(), WishListRemote.getInstance(getContext(), customerRepository), getResources().getString(R.string.wish_list_on_device_name));
        ProductRepository2 repository = ProductRepository2.getInstance(products.ProductRepository2.getInstance(getActivity(), customerRepository), ProductSearchState.getInstance());
        // The presenter constructor calls setPresenter on this view, so the field is assigned the
        // same object a second time there.
        presenter = new ShopTheLookPresenter(this, repository, wishListManager, RepositoryFactory.createOrderManager(customerRepository), RepositoryFactory.createCartManager(cartRepository), productIds, customerRepository);
        // start binds the views and only then calls loadInitialData, so the views exist before any
        // results come back.
        presenter.start();
    }

    @Override
    public void bindViews() {
        mainLayout = rootView.findViewById(R.id.main);
        loadingView = rootView.findViewById(R.id.loading_screen);
        messageBar = new SnackbarHelper(getContext());
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public void loadInitialData() {
        String productIdsStr = presenter.joinProductIds();
        // Sets the repository search to "sku=" plus the comma-joined ids, with sort mode 0, sort
        // order 24 and no filters; ids 101 and 202 give the query "sku=101,202".
        presenter.applyFilter(productIdsStr, 0, 24, null);
        // loadItems hands only the request context and a callback to the repository, so the search
        // state set on the previous line decides which products come back.
        presenter.loadItems(new RequestContext(getContext()), productIds);
    }

    @Override
    public void showCartAdded() {
        // The badge count is recomputed from a copy of the current cart rather than from the item
        // just added, then the 500 is passed to vibrate2.
        BasketMenu.getInstance().updateBasketBadge(menu, CartHelper.getInstance().getQuantity(RepositoryFactory.createCartManager(cartRepository).getPeekCartCopy()));
        AppUtils.vibrate2(getContext(), 500);
    }

    @Override
    public void showItems(List<Product2> items) {
        // Results arrive through callbacks and can come after the fragment is detached; the steps
        // below need a context.
        if (!isAdded()) {
            return;
        }

        this.items = items;

        // First result for this view: the helper is reset and sized to the item count before the
        // adapter is created and attached with a vertical layout.
        if (adapter == null) {
            ShopTheLookHelper.getInstance().reset();
            ShopTheLookHelper.getInstance().init(items.size());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new ShopTheLookRecyclerAdapter(getContext(), this, imageUrl, this.items);
            recyclerView.setAdapter(adapter);
        } else {
            // Later results reuse the existing adapter and only ask it to redraw.
            adapter.notifyDataSetChanged();
        }

        // An empty result still creates the adapter and then shows the no-items message.
        if (items.isEmpty()) {
            showMessage(getString(R.string.shop_the_look_no_items));
        }
    }

    @Override
    public void selectItem(int index, String sku, String image) {
        // Remembered so the loaded product replaces the right row when updateItemAndScroll runs;
        // member pricing is judged for the current customer at the current time.
        selectedIndex = index;
        // fetch product
        presenter.loadSizes(ProductFormatter.formatSku(sku), MemberPricing.isActive(RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(), Calendar.getInstance().getTime()));
    }

    /**
     * Loads the product for sku through loadProduct, which opens the size dialog when the product
     * has size options.
     */
    @Override
    public void fetchProduct(int index, String sku) {
        // fetch product
        presenter.loadProduct(ProductFormatter.formatSku(sku), MemberPricing.isActive(RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(), Calendar.getInstance().getTime()));
    }

    @Override
    public void onProductClicked(String sku) {
        // The presenter sends the formatted SKU straight back to openProductDetail.
        presenter.openProduct(ProductFormatter.formatSku(sku));
    }

    @Override
    public void addToCart(String sku) {
        // No size options are passed (null); the queue flag is read from the order manager.
        presenter.addToCart(getContext(), sku, null, RepositoryFactory.createOrderManager(customerRepository).isQueueEnabled(getContext()));
    }

    @Override
    public void addLookToCart() {
        presenter.addLookToCart(getContext());
    }

    @Override
    public void updateCartCount(int quantity) {
        BasketMenu.getInstance().updateBasketBadge(menu, quantity);
    }

    private void scrollToSelected() {
        // Scrolls to one past the stored row index; row 2 goes to adapter position 3.
        recyclerView.smoothScrollToPosition(selectedIndex + 1);
    }

    private void postScroll(Handler mainHandler) {
        // Runs the scroll on the handler's thread 500 ms after posting.
        mainHandler.postDelayed(this::scrollToSelected, 500);
    }

    @Override
    public void updateItemAndScroll(String[] ids, boolean[] inStock, String[] sizes, Product2 product) {
        // Replaces the row at selectedIndex; while selectedIndex is still -1 this throws
        // IndexOutOfBoundsException, so selectItem must have run first.
        items.set(selectedIndex, product);
        // A new adapter is built and attached instead of notifying the old one, so the whole list
        // is drawn again with the updated product.
        adapter = new ShopTheLookRecyclerAdapter(getContext(), this, imageUrl, this.items);
        recyclerView.setAdapter(adapter);
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // The new thread only posts the delayed scroll; the scroll itself runs on the main looper.
        Thread bgThread = new Thread(() -> postScroll(mainHandler));
        bgThread.start();
    }

    @Override
    public void showSizeDialog(Product2 product, String[] sizeIds) {
        if (!isAdded()) {
            return;
        }

        // Only one dialog at a time; a request while one is open is dropped.
        if (sizeDialog == null) {
            sizeDialog = new MaterialSizeDialogBuilder()
                    .setContext(requireActivity())
                    .setType(1)
                    .setBitmap(null)
                    .setSubtitle(product.getColour().getName())
                    .setTitle(product.getName())
                    .setCode(product.getColour().getCode())
                    .setVariantId(product.getId())
                    .setProductType(product.getType())
                    .setSizes(sizeIds)
                    .setProduct(product)
                    .setWishLists(WishListManager.getInstance(requireContext(), WishListStore.getInstance(), WishListRemote.getInstance(getContext(), customerRepository), requireContext().getResources().getString(R.string.wish_list_on_device_name)).getWishLists(getContext(), getResources().getString(R.string.wish_list_on_device_name)))
                    .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                        @Override
                        public void onSizeSelected(int index, String wishListName) {
                            // The picked index maps back to the option name at the same position
                            // in sizeIds, which the presenter turns into a variant SKU.
                            presenter.onSizeSelected(index, wishListName, product, sizeIds[index]);
                        }
                    }).build(dismissedDialog -> onSizeDialogDismissed(dismissedDialog), customerRepository);

            sizeDialog.show("Wishlist Dialog");
        }
    }

    private void onSizeDialogDismissed(DialogInterface dialog) {
        // Clearing the field lets the next showSizeDialog build a new dialog.
        sizeDialog = null;
    }

    @Override
    public void openProductDetail(String sku) {
        Intent i = new Intent(getContext(), ProductDetailActivity.class);
        // ProductDetailActivity receives the SKU under the "sku" extra.
        i.putExtra("sku", sku);
        startActivity(i);
    }

    @Override
    public void dismissSizeDialog() {
        if (sizeDialog != null) {
            // Does nothing when no dialog is open; the presenter calls this before every cart add.
            sizeDialog.dismissDialog(true);
        }
    }

    @Override
    public void setSizeDialogProgress(boolean tf) {
        if (!isAdded()) {
            return;
        }

        if (sizeDialog != null) {
            sizeDialog.setLoading(tf);
        }
    }

    @Override
    public void showProductWithSize(String sku, Product2 product, String subTotalPrice) {
        // Records analytics only; nothing on screen changes.
        AnalyticsTracker.trackWishlistProduct(getContext(), sku, product, subTotalPrice);
    }

    @Override
    public void showWishlistItem(WishListItem item, String price) {
        AnalyticsTracker.trackWishlistItem(getContext(), item.getSku(), item, price);
    }

    @Override
    public void showMessage(String msg) {
        // Checked first, so a null message from getMessage while detached never reaches isEmpty.
        if (!isAdded()) {
            return;
        }

        // Empty strings show nothing.
        if (!msg.isEmpty()) {
            messageBar.show(msg, mainLayout, false, 0, false);
        }
    }

    @Override
    public void setLoading(boolean tf) {
        if (!isAdded()) {
            return;
        }

        if (tf) {
            // An already visible loader is left as it is, so repeated true calls do not bring it
            // forward again.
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
    public void showContent() {
        // Hides the loader before revealing the list.
        setLoading(false);

        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public void setPresenter(ShopTheLookContract$Presenter presenter) {
        // The cast requires a ShopTheLookPresenter; any other implementation throws
        // ClassCastException.
        this.presenter = (ShopTheLookPresenter) presenter;
    }

    @Override
    public String getMessage(int messageCode) {
        // Returns null when detached, because the resource lookup below needs a context.
        if (!isAdded()) {
            return null;
        }

        // AppUtils.getMessageResId maps the numeric code to a string resource id.
        return AppUtils.getString8(getContext(), AppUtils.getMessageResId(messageCode));
    }

    public void bringLoadingToFront() {
        loadingView.bringToFront();
    }

    @Override
    public ConnectivityChecker getRequestHelper() {
        // A new RequestContext is made on each call; the presenter uses it to check online state
        // before cart adds.
        return new RequestContext(getContext());
    }

}
