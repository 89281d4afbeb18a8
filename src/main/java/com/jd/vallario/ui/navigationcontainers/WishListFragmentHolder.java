/*
 * Hosts the wishlist screens as child fragments inside one container. When its view is created it
 * shows the wishlist home list. openWishlist stacks a wishlist detail screen on top, and
 * onWishListLoaded stacks a login screen; both can be popped with the back stack. Each child gets
 * a presenter built here from RepositoryFactory objects, which wrap the injected
 * customerRepository and cartRepository, so those fields must be set before onCreateView. The
 * quick-buy size dialog sends the chosen size to the presenter made in openWishlist, so a wishlist
 * must have been opened before the dialog is used.
 */
package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.checkout.PaymentRepository2;
import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.wishlist.WishListRemote;
import app.wishlist.WishListRepository;
import app.wishlist.WishListStore;
import cart.CartManager;
import customer.CustomerRepositoryImpl;
import navigation.HostListener;
import product.Product2;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.jd.vallario.ui.wishlist.FragmentCallback;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListFragment;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListPresenter;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomeFragment;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomePresenter;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

/**
 * The WishListFragmentHolder fragment that holds the wishlist fragments.
 */
public class WishListFragmentHolder extends Hilt_WishListFragmentHolder implements FragmentCallback,
        CustomerLoginFragment.LoginFragmentInteractionListener {

    /**
     * Kept so setLoading can reach the current home screen; each call to showWishListHome replaces
     * it with a new instance.
     */
    private WishListHomeFragment wishListHomeFragment;
    /**
     * Set only by openWishlist, and only when an activity is attached; the size dialog's listener
     * calls addToBasket on it.
     */
    private WishListPresenter wishListPresenter;
    /**
     * Built in onCreateView; used to check login state in resumeChildFragment and the size dialog,
     * and passed to the login presenter.
     */
    private CustomerRepositoryImpl userSession;
    private CartManager cartSession;
    private PaymentRepository2 addressBook;
    private String countryCode = FasciaConfig.getInstance().getCountryCode();
    /**
     * Non-null while a size dialog is open, which stops a second one from opening;
     * onSizeDialogDismissed clears it.
     */
    private MaterialSizeDialog materialSizeDialog;
    /**
     * Public so WishListFragmentHolder_MembersInjector can assign these two fields directly.
     */
    public CustomerRepository customerRepository;
    public CartRepository cartRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host context does not implement HostListener, the cast failure is recorded rather
        // than thrown, and the inherited listener keeps its earlier value.
        try {
            listener = (HostListener) context;
        }
        catch (RuntimeException e) {
            Diagnostics.recordException2(e, true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wishlist_fragment_container;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int getToolbarMode() {
        return 0;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.DEFAULT;
    }

    @Override
    public void setListener(HostListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return this.isAdded() ? this.getString(R.string.menu_wishlist) : null;
    }

    @Override
    public int getNavigationId() {
        return 8;
    }

    @Override
    boolean showsBottomNavigation() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt every time the view is created, wrapping the injected repositories, so the
        // injected fields must already be set at this point.
        this.userSession = RepositoryFactory.createOrderManager(this.customerRepository);
        this.cartSession = RepositoryFactory.createCartManager(this.cartRepository);
        this.addressBook = RepositoryFactory.createCustomerPrefs(this.customerRepository);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is refreshed only when this holder is MainActivity's current fragment, so a
        // holder that is not in front does not overwrite the visible screen's toolbar.
        if (getActivity() instanceof MainActivity &&
                ((MainActivity) getActivity()).getCurrentFragment() instanceof WishListFragmentHolder) {
            this.updateToolbar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view always starts again at a fresh home
        // list.
        this.showWishListHome();
    }

    @Override
    public void showError(String message) {
        // The message is not shown here; the top child entry is popped.
        this.getChildFragmentManager().popBackStack();
    }

    @Override
    public void setLoading(boolean loading) {
        // Pops the top child and then passes the flag to the home screen; this needs
        // showWishListHome to have run first, or wishListHomeFragment is still null.
        this.getChildFragmentManager().popBackStack();
        this.wishListHomeFragment.setCreatePopupShown(loading);
    }

    /// Show the default 'home' destination for the Wishlists.
    ///
    /// This is a fragment with a list of Wishlists.
    private void showWishListHome() {

        Bundle bundle = new Bundle();

        this.wishListHomeFragment = new WishListHomeFragment();

        // The home screen starts with the create-wishlist popup closed.
        bundle.putBoolean("createWishlistPopupFlag", false);
        this.wishListHomeFragment.setRetainInstance(true);
        this.wishListHomeFragment.setArguments(bundle);

        // The presenter is not stored here; only the fragment is placed in the container.
        new WishListHomePresenter(this.wishListHomeFragment,
                WishListRepository.create(this.requireContext(),
                        WishListStore.getInstance(),
                        WishListRemote.getInstance(this.getActivity().getApplicationContext(),
                                customerRepository),
                        this.getResources().getString(R.string.wish_list_on_device_name)));

        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        // Uses replace and no back-stack entry, so the home list forms the base of the child stack
        // and a back press cannot pop it.
        fragmentTransaction.replace(this.getContainerId(), this.wishListHomeFragment, "wishListHomeFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void openWishlist(String wishListId) {
        WishListFragment wishListFragment = new WishListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("wishListId", wishListId);
        wishListFragment.setArguments(bundle);
        wishListFragment.setRetainInstance(true);

        // Without an attached activity, no application context is available: nothing is shown, and
        // wishListPresenter keeps its previous value.
        if (this.getActivity() != null) {
            this.wishListPresenter = new WishListPresenter(wishListFragment,
                    WishListRepository.create(this.requireContext(), WishListStore.getInstance(),
                            WishListRemote.getInstance(this.getActivity().getApplicationContext(),
                                    this.customerRepository),
                            this.getResources().getString(R.string.wish_list_on_device_name)),
                    ProductRepository2.getInstance(
                            products.ProductRepository2.getInstance(this.getActivity().getApplicationContext(),
                                    customerRepository), ProductSearchState.getInstance()),
                    RepositoryFactory.createOrderManager(customerRepository),
                    RepositoryFactory.createCartManager(this.cartRepository));

            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            // Uses add plus a back-stack entry, so the detail screen sits over the home list and a
            // back press returns to it.
            fragmentTransaction.add(this.getContainerId(), wishListFragment, "wishListFragment");
            fragmentTransaction.addToBackStack("wishListFragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void showMultiChoiceDialog(String[] sizeList, boolean[] inStockSizeList,
                                      String[] variantIds, Product2 product, String districtId) {
        // While a dialog is open, further calls do nothing until the dismiss callback clears the
        // field.
        if (this.materialSizeDialog == null) {
            // The dialog is anchored at the centre of the window; for a 1080 by 1920 decor view
            // the anchor is 540, 960.
            int anchorX = this.getActivity().getWindow().getDecorView().getWidth();
            int anchorY = this.getActivity().getWindow().getDecorView().getHeight();

            this.materialSizeDialog = new MaterialSizeDialogBuilder()
                    .setContext(this.requireActivity()).setType(2).setAnchorX(anchorX / 2).setAnchorY(anchorY / 2)
                    .setRevealCenterX(0).setRevealCenterY(0)
                    .setSubtitle(product.getVariant().getColour()).setTitle(product.getName())
                    .setCode(product.getVariant().getStyleCode())
                    .setSizes(sizeList).setInStock(inStockSizeList).setVariantId(product.getVariantId())
                    .setProductType(product.getProductType())
                    .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                        @Override
                        public void onSizeSelected(int pos, String sizeId) {
                            // pos indexes both variantIds and sizeList, so the two arrays must
                            // line up entry for entry with the sizes shown in the dialog.
                            materialSizeDialog.dismissDialog(true);
                            wishListPresenter.addToBasket(variantIds[pos], product.getVariantId(), districtId,
                                    sizeList[pos], product, userSession.isLoggedIn(getContext()), getContext());

                        }
                    })
                    .build(di -> this.onSizeDialogDismissed(di), customerRepository);
            this.materialSizeDialog.show("Quick Buy Dialog");
        }
    }

    @Override
    public void resumeChildFragment() {
        super.resumeChildFragment();
        if (this.isAdded()) {
            Fragment fragment = this.getChildFragmentManager()
                    .findFragmentById(this.getContainerId());
            // If the login screen is on top and the user is now logged in, it is popped to reveal
            // the wishlist. Any other top child just has its onResume forwarded.
            if (fragment instanceof CustomerLoginFragment && this.userSession.isLoggedIn(this
                    .getContext())) {
                this.getChildFragmentManager().popBackStack();
            } else if (fragment != null) {
                fragment.onResume();
            }
        }
    }

    /**
     * Puts the customer login screen on top of the wishlist and adds it to the back stack.
     */
    @Override
    public void onWishListLoaded() {
        this.updateToolbar();

        final String tag = "wishListLoginFragment";
        CustomerLoginFragment loginFragment = CustomerLoginFragment.newInstance("loginScreenWishList", false);

        // The login presenter gets the session objects built in onCreateView, so this method must
        // run after the view exists.
        new CustomerLoginPresenter(loginFragment, this.userSession, this.cartSession, this.addressBook,
                RepositoryFactory.createEventLogger(),
                RepositoryFactory.createSessionManager(this.requireContext(), customerRepository),
                FasciaConfig.getInstance());

        // Login callbacks come back to this holder through onLoginRequested and onLoginResult.
        loginFragment.setInteractionListener(this);

        final int container_id = this.getContainerId();
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(container_id, loginFragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Clearing the reference lets showMultiChoiceDialog build a new dialog next time.
     */
    private void onSizeDialogDismissed(DialogInterface t) {
        this.materialSizeDialog = null;
    }

    @Override
    public void onLoginRequested(boolean shouldCheckout, String email, String phone, boolean shouldAttemptLogin, boolean isContinueAsGuest, String eligible, String password, String verifyPassword) {

    }

    @Override
    public void onLoginResult(Boolean res) {

    }
}
