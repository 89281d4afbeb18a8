/*
 * Shows the home screen of the loyalty membership flow, with customerRepository injected on attach
 * by the Hilt base class. onCreateView wires the sign-in and create-account buttons and the info
 * view to a presenter it creates, sizes and loads the banner image, then asks the presenter to
 * load the signed-in customer. The presenter answers through the View methods, which swap
 * fragments in the activity's content frame or show a login dialog. That dialog's callback returns
 * the customer to the presenter for routing. Spinner state goes to the host activity through
 * activityListener, cast from the attach context.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import banner.BannerListener;
import banner.BannerLoader;
import app.commerce.RepositoryFactory;
import app.config.LoyaltyConfig;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.model2.Customer2;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;
import app.util.AppUtils;

import com.jd.vallario.ui.customviews.jdxunlimited.InfoView;
import com.jd.vallario.ui.jdxunlimited.LoginCallBack;
import com.jd.vallario.ui.jdxunlimited.activity.JDXActivityListener;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage.JDXUnlimitedInfoPageFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import content.ContentRepository;

import app.session.Session;

import java.util.Calendar;

import infopage.InfoClickListener;

/**
 * The initial entry point into the JDX Unlimited flow
 * Enables the user to select whether to log in or create a new account
 */
public class JDXUnlimitedHomeFragment extends Hilt_JDXUnlimitedHomeFragment implements JDXUnlimitedHomeContract$View, BannerListener, InfoClickListener, LoginCallBack {
    /**
     * Set twice in onCreateView, by the assignment and by the presenter's constructor calling
     * setPresenter, both times with the same object.
     */
    private JDXUnlimitedHomeContract$Presenter presenter;

    private JDXActivityListener activityListener;

    public CustomerRepository customerRepository;

    @Override
    public void onAttach(Context context) {
        // super.onAttach performs the injection of customerRepository that onCreateView needs
        // later.
        super.onAttach(context);
        // If the host is not a JDXActivityListener, the cast failure is recorded and the field
        // stays null.
        try {
            // Allows communications back to the parent activity for display changes
            activityListener = (JDXActivityListener) context;
        } catch (RuntimeException e) {
            // Crash! Log it!
            Diagnostics.recordException2(e, true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_jdx_unlimited_home, container, false);

        // customerRepository was injected in onAttach, which runs before onCreateView.
        presenter = new JDXUnlimitedHomePresenter(this, RepositoryFactory.createOrderManager(customerRepository), Calendar.getInstance());

        // The spinner starts on. It is cleared by setNavigationVisible(false) when there is no banner to
        // load; otherwise this fragment is passed to the banner loader as listener.
        activityListener.setNavigationVisible(true);

        // OnClick for Sign in button
        CustomButton signIn = rootView.findViewById(R.id.jdx_unlimited_sign_in);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                presenter.onLoginClicked();
            }
        });

        // OnClick for the create account button
        CustomButton createAccount = rootView.findViewById(R.id.jdx_unlimited_create_account);
        createAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                presenter.onCreateAccountClicked();
            }
        });

        InfoView jdxInfo = rootView.findViewById(R.id.jdx_unlimited_info_page_container);
        jdxInfo.setJDXunlimitedInfoViewListener(this);

        ImageView landingScreen = rootView.findViewById(R.id.jdx_unlimited_landing_screen);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The banner spans the full screen width. On tablets the height is width / 1.6, so a
        // 1600-pixel-wide screen gives a 1000-pixel-tall banner; phones keep the layout's height.
        landingScreen.getLayoutParams().width = displayMetrics.widthPixels;
        if (AppUtils.isTablet(getActivity())) {
            landingScreen.getLayoutParams().height = (int) (((double) displayMetrics.widthPixels / 1.6));
        }

        // Load the jdx unlimited banner image
        LoyaltyConfig loyaltyConfig = ContentRepository.getInstance(Session.getInstance()).getLoyaltyConfig();
        if (loyaltyConfig != null) {
            // Uses the config's inactive-state image.
            String imageUrl = loyaltyConfig.getInactive().getLoyaltyImage();
            BannerLoader.load(getContext(), imageUrl, landingScreen, this);
            CustomTextView jdxProductInformation = rootView.findViewById(R.id.jdx_unlimited_product_information);
            jdxProductInformation.setText(loyaltyConfig.getLoyaltyText());
        } else {
            // With no config there is no banner load, so the spinner is cleared here and the
            // product text keeps its layout value.
            setNavigationVisible(false);
        }

        // Runs last, after the views exist; for a signed-in customer the presenter may replace
        // this fragment as soon as the customer arrives.
        presenter.loadProducts(getContext());
        return rootView;
    }

    @Override
    public void setLoading(boolean loading) {
        // The presenter's loading state and the banner listener both drive the same activity
        // spinner.
        activityListener.setNavigationVisible(loading);
    }

    @Override
    public void onLogin(Customer2 customer) {
        // Login dialog callback: the logged-in customer is routed the same way as one loaded at
        // start-up.
        presenter.routeByCustomerState(customer);
    }


    @Override
    public void setNavigationVisible(boolean show) {
        // Toggle loading spinner
        activityListener.setNavigationVisible(show);
    }

    @Override
    public void showInfoPage(String pageName) {
        // Guards against a tap arriving after detach, when getActivity() would be null.
        if (isAdded()) {
            // Committing after the activity has saved its state throws IllegalStateException, so
            // the tap is dropped instead.
            if (getActivity().getSupportFragmentManager().isStateSaved()) return;
            Fragment infoPageFragment = new JDXUnlimitedInfoPageFragment();
            Bundle args = new Bundle();
            NavRepository navRepository = NavRepository.getInstance(
                    NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore()));
            // The page name is also the key for the URL in the navigation repository; both go to
            // the info page as the target and name arguments.
            String url = navRepository.findValueForKey(pageName);
            args.putString("target", url);
            args.putString("name", pageName);

            infoPageFragment.setArguments(args);

            FragmentTransaction fragmentTransaction = getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.replace(R.id.jdx_unlimited_content_frame, infoPageFragment);
            // Unlike the other screen swaps, this one goes on the back stack, so Back returns to
            // the home screen.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void setPresenter(JDXUnlimitedHomeContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoginScreen() {
        if (getActivity() != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // The dialog reports back through onLogin on this fragment.
            JDXUnlimitedLoginDialogFragment loginDialog = new JDXUnlimitedLoginDialogFragment();
            loginDialog.setLoginCallBack(this);
            loginDialog.show(manager, loginDialog.getTag());
        }
    }

    @Override
    public void showRegisterScreen() {
        if (getActivity() != null) {
            Fragment optInFragment = new JDXUnlimitedRegisterFragment();
            // Replaces the home fragment without a back-stack entry, so Back does not return here;
            // the purchase and enrolled screens do the same.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.jdx_unlimited_content_frame, optInFragment)
                    .commit();
        }
    }

    @Override
    public void showPurchaseScreen() {
        if (getActivity() != null) {
            Fragment purchaseFragment = new JDXUnlimitedPurchaseFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.jdx_unlimited_content_frame, purchaseFragment)
                    .commit();
        }
    }

    @Override
    public void showEnrolledScreen() {
        if (getActivity() != null) {
            Fragment enrolledFragment = new JDXUnlimitedEnrolledFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.jdx_unlimited_content_frame, enrolledFragment)
                    .commit();
        }
    }

}
