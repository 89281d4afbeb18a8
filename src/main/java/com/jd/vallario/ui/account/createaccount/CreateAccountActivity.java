/*
 * Hosts the create-account screen. onCreate inflates the layout, configures the toolbar, locks
 * tablets to landscape and then sets up the fragment. The account fragment is added only when the
 * content frame is empty. It is paired with a presenter built from the three injected repositories
 * and factory helpers, and gets the country code as its default locale. A back-stack listener
 * calls onResume again on address edit or address list fragments that come back into the frame,
 * and dismisses snackbars. setupToolbar must run before setupFragments because it creates the
 * snackbar helper that the listener uses.
 */
package com.jd.vallario.ui.account.createaccount;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config2.FasciaConfig;

import snackbar.SnackbarHelper;

import app.address.AddressManager;
import app.commerce.RepositoryFactory;
import app.util.AppUtils;
import app.util.ItemRegistry;

public class CreateAccountActivity extends Hilt_CreateAccountActivity {
    public CustomerRepository customerRepository;
    public CartRepository cartRepository;
    private SnackbarHelper navigationHelper;
    public AddressRepository addressRepository;

    private void setupFragments() {
        // The frame lookup stops a second fragment from being added when the activity is
        // recreated, because the fragment manager restores the existing fragment on its own.
        if (getSupportFragmentManager().findFragmentById(R.id.myaccount_content_frame) == null && ((CreateAccountFragment) getSupportFragmentManager().findFragmentById(R.id.myaccount_content_frame)) == null) {
            CreateAccountFragment fragment = new CreateAccountFragment();
            // The activity does not keep the presenter; the fragment is passed to it as its view.
            new CreateAccountPresenter(fragment, RepositoryFactory.createOrderManager(this.customerRepository), AddressManager.create(this.addressRepository), RepositoryFactory.createEventLogger(), RepositoryFactory.createCartManager(this.cartRepository), ItemRegistry.getInstance(), RepositoryFactory.createTrackingManager());
            Bundle bundle = new Bundle();
            bundle.putString("DEFAULT_LOCALE", FasciaConfig.getInstance().getCountryCode());
            fragment.setArguments(bundle);
            // Retaining the instance keeps the fragment object, and what it holds, across
            // configuration changes such as rotation.
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().add(R.id.myaccount_content_frame, fragment).commit();
        }
        // The listener is registered on every onCreate, including after recreation, so it is in
        // place even when the fragment was restored rather than added.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = CreateAccountActivity.this.getSupportFragmentManager().findFragmentById(R.id.myaccount_content_frame);
                if ((fragment instanceof AddressEditFragment) || (fragment instanceof AddressesFragment)) {
                    fragment.onResume();
                }
                // Each back-stack change dismisses all snackbars, which relies on navigationHelper
                // having been set in setupToolbar.
                CreateAccountActivity.this.navigationHelper.dismissAll();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.myacccount_toolbar);
        toolbar.setLogo(R.drawable.ic_action_launcher);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle("");
        this.navigationHelper = new SnackbarHelper(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setupToolbar();
        if (AppUtils.isTablet(this)) {
            // 6 = sensor landscape
            setRequestedOrientation(6);
        }
        setupFragments();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press, then the result of the default up handling is
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
