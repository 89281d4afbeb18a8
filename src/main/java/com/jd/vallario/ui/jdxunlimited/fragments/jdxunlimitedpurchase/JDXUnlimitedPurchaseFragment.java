/*
 * Screen for taking up the loyalty membership. onCreateView inflates the layout and builds
 * JDXUnlimitedPurchasePresenter from the injected repositories. It wires the sign-up and logout
 * buttons to the presenter, starts it, and asks it to check eligibility; each onResume refreshes
 * the purchase state. The presenter calls back into the view methods here, which load banners,
 * show snackbars, and replace the content frame with the enrolled, info page, home or register
 * fragments. Navigation visibility is delegated to the host activity, which must implement
 * JDXActivityListener.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import banner.BannerListener;
import banner.BannerLoader;

import cart.CartManager;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;

import app.checkout.PaymentRepository2;

import com.jd.vallario.ui.customviews.jdxunlimited.InfoView;
import com.jd.vallario.ui.jdxunlimited.activity.JDXActivityListener;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage.JDXUnlimitedInfoPageFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config.LoyaltyConfig;

import content.ContentRepository;

import customer.CustomerRepositoryImpl;

import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;

import app.config2.FasciaConfig;

import infopage.InfoClickListener;

import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;


import app.session.Session;

import snackbar.SnackbarHelper;

import app.util.AppUtils;

public class JDXUnlimitedPurchaseFragment
        extends Hilt_JDXUnlimitedPurchaseFragment
        implements JDXUnlimitedPurchaseContract$View, BannerListener, InfoClickListener {

    /**
     * Assigned in onCreateView; the presenter's constructor also calls setPresenter with itself,
     * so both assignments end up holding the same instance.
     */
    private JDXUnlimitedPurchaseContract$Presenter presenter;

    private CustomButton signUpButton;

    /**
     * Built from the injected cartRepository; used to read and reset the bag after a purchase.
     */
    private CartManager purchaseProvider;

    private CustomerRepositoryImpl dataProvider;

    /**
     * Handed to the presenter as its PaymentRepository2.
     */
    private PaymentRepository2 cartProvider = RepositoryFactory.createCustomerPrefs(this.customerRepository);
    private SnackbarHelper dialogHelper;

    /**
     * Both public repositories are set by JDXUnlimitedPurchaseFragment_MembersInjector during
     * onAttach, so they are filled before onCreateView reads them.
     */
    public CartRepository cartRepository;
    public CustomerRepository customerRepository;
    private CustomTextView underagePromptView;
    /**
     * The host activity, cast in onAttach; it receives loading and navigation visibility changes.
     */
    private JDXActivityListener activityListener;
    private View rootView;
    private ImageView bannerImage;

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs the injection first; the host is cast afterwards and rethrown with a
        // clearer message if it does not implement the listener.
        super.onAttach(context);
        try {
            activityListener = (JDXActivityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + " must implement JDXActivityListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into options-menu callbacks; refreshAfterPurchase later invalidates that menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_jdx_unlimited_purchase_fragment, container, false);
        // These factory calls need the injected repositories, which onAttach has already set.
        dataProvider = RepositoryFactory.createOrderManager(customerRepository);
        purchaseProvider = RepositoryFactory.createCartManager(cartRepository);
        presenter = new JDXUnlimitedPurchasePresenter(
                this,
                dataProvider,
                ProductRepository2.getInstance(products.ProductRepository2.getInstance(getActivity(), customerRepository), ProductSearchState.getInstance()),
                ContentRepository.create(Session.getInstance()),
                purchaseProvider,
                cartProvider
        );
        InfoView jdxUnlimitedInfoContainer = rootView.findViewById(R.id.jdx_unlimited_info_page_container);
        // The info container reports clicks back to this fragment, which opens the info page in
        // showInfoPage.
        jdxUnlimitedInfoContainer.setJDXunlimitedInfoViewListener(this);
        signUpButton = rootView.findViewById(R.id.size_access_sign_up);
        signUpButton.setOnClickListener(v -> {
            // A click can arrive after detach, when getContext would be null, so the presenter is
            // only called while the fragment is added.
            if (isAdded()) {
                presenter.registerCustomer(getContext());
            }
        });

        CustomButton logOutButton = rootView.findViewById(R.id.jdx_unlimited_log_out);
        logOutButton.setOnClickListener(this::logOut);

        underagePromptView = rootView.findViewById(R.id.jdx_unlimited_underage_prompt);
        bannerImage = rootView.findViewById(R.id.jdx_unlimited_purchase_fragment_banner);
        DisplayMetrics display = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        // The banner spans the full screen width. On tablets the height is width/1.6, truncated
        // (for example 1080 px gives 675 px); on phones the height equals the width.
        bannerImage.getLayoutParams().width = display.widthPixels;
        if (AppUtils.isTablet(getActivity())) {
            bannerImage.getLayoutParams().height = (int) (display.widthPixels / 1.6);
        } else {
            bannerImage.getLayoutParams().height = bannerImage.getLayoutParams().width;
        }
        dialogHelper = new SnackbarHelper(getActivity());

        // start caches the customer and shows the inactive product info before checkEligibility
        // decides what else to show.
        presenter.start();

        if (isAdded()) {
            presenter.checkEligibility(getContext());
        }
        
        return rootView;
    }

    private void logOut(View view) {
        if (isAdded())
            presenter.logOut(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also runs right after the first onCreateView, so the purchase state is set again on
        // every return to the screen; the boolean result is ignored.
        presenter.refreshPurchaseState(getContext());
    }

    @Override
    public void showEnrolledScreen() {
        if (isAdded()) {
            JDXUnlimitedEnrolledFragment jdxUnlimitedEnrolledFragment = new JDXUnlimitedEnrolledFragment();
            // Replaces the content frame without adding to the back stack, so Back does not return
            // to this screen.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.jdx_unlimited_content_frame, jdxUnlimitedEnrolledFragment).commit();
        }
    }

    @Override
    public void showProductInfo(LoyaltyConfig loyaltyConfig) {
        // A null config skips both the banner and the product text; the inactive banner is used
        // here.
        if (loyaltyConfig != null) {
            final String value = loyaltyConfig.getInactive().getLoyaltyBanner();
            BannerLoader.load(getContext(), value, bannerImage, this);
            CustomTextView productInformation = rootView.findViewById(R.id.jdx_unlimited_product_information);
            productInformation.setText(loyaltyConfig.getLoyaltyText());
        }
    }

    @Override
    public void showBanner(LoyaltyConfig loyaltyConfig) {
        // Loads the active banner into the same image that showProductInfo filled, replacing the
        // inactive one.
        final String value = loyaltyConfig.getActive().getLoyaltyBanner();
        BannerLoader.load(getContext(), value, bannerImage, this);
    }

    @Override
    public void setUnderagePromptVisible(boolean visible) {
        if (isAdded()) {
            // GONE rather than INVISIBLE, so the hidden prompt takes no layout space.
            underagePromptView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        activityListener.setNavigationVisible(visible);
    }

    @Override
    public void setAddToBagState(boolean enable, int message) {
        if (isAdded()) {
        }
    }

    @Override
    public void setLoading(boolean active) {
        activityListener.setNavigationVisible(active);
    }

    @Override
    public void showError(int stringResId, boolean isLong) {
        if (isAdded()) {
            String errorMessage = getActivity().getResources().getString(R.string.dialog_info_page_error_message);
            dialogHelper.showMessage(errorMessage, rootView, false, -2, isLong);
        }
    }

    @Override
    public void setPresenter(JDXUnlimitedPurchaseContract$Presenter presenter) {
        // Called from the presenter's constructor.
        this.presenter = presenter;
    }

    @Override
    public void showInfoPage(String page) {
        // Committing after the state is saved would throw, so the info page is skipped in that
        // window.
        if (isAdded() && !getActivity().getSupportFragmentManager().isStateSaved()) {
            final Fragment fragment = new JDXUnlimitedInfoPageFragment();
            final Bundle bundle = new Bundle();
            // target is the value the navigation repository holds for the page key; name carries
            // the key itself.
            bundle.putString("target", NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())).findValueForKey(page));
            bundle.putString("name", page);
            fragment.setArguments(bundle);
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.jdx_unlimited_content_frame, fragment);
            // Unlike the other screen swaps here, this one is put on the back stack so Back
            // returns to the purchase screen.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void refreshAfterPurchase() {
        if (isAdded()) {
            final Context context = getContext();
            if (getActivity() instanceof JDXUnlimitedActivity) {
                JDXUnlimitedActivity activity = (JDXUnlimitedActivity) getActivity();
                // The badge is updated from a peek at the cart taken before resetCart runs.
                activity.updateCartBadge(CartHelper.getInstance().getQuantity(purchaseProvider.getPeekCartCopy()));
            }
            purchaseProvider.resetCart(context);
            // Redraws the options menu after the cart reset.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void sendBannerBroadcast() {
        if (getActivity() != null) {
            final String INTENT_FILTER = "jdx-unlimited-banner";
            // A local broadcast with only the "jdx-unlimited-banner" action and no extras, so only
            // receivers registered in this app for that action get it.
            Intent jdxUnlimitedBannerIntent = new Intent(INTENT_FILTER);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(jdxUnlimitedBannerIntent);
        }
    }

    @Override
    public void showHome() {
        // Uses the fragment manager that holds this fragment and does not add to the back stack.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.jdx_unlimited_content_frame, new JDXUnlimitedHomeFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void showRegister() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.jdx_unlimited_content_frame, new JDXUnlimitedRegisterFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void showGenericError() {
        if (isAdded()) {
            // Shows the message from AppUtils.getApiVersionError rather than a string passed in by
            // the caller.
            new SnackbarHelper(getContext()).show(
                    AppUtils.getApiVersionError(getContext()),
                    rootView,
                    false,
                    0
            );
        }
    }

    @Override
    public void goBack() {
        // Can be reached from the age dialog's dismiss listener after the fragment has left its
        // activity, hence the null check.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
