/*
 * Hosts the stock check screen for one product. It reads the product's PLU from the launching
 * intent, sets up the toolbar and adds CheckStoreStockFragment unless a restored one exists. It
 * then builds a CheckStoreStockPresenter that attaches itself to that fragment. The back key and
 * the toolbar's up button pop the fragment back stack and close the activity once the stack is
 * empty.
 */
package com.jd.vallario.ui.pickfromstore;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RequestContext;
import config.AppConfig;
import stores.StoreService;
import storesearch.StoreSearchUseCase;
import app.util.AppUtils;

import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

public class CheckStoreStockActivity extends Hilt_CheckStoreStockActivity {
    /**
     * Set by CheckStoreStockActivity_MembersInjector and read in onCreate to build the product
     * repository.
     */
    public CustomerRepository customerRepository;
    private CheckStoreStockFragment stockFragment;
    private ActionBar supportActionBar;
    private Toolbar toolbar;

    @Override
    public void onBackPressed() {
        getSupportFragmentManager().popBackStackImmediate();
        // back from a store's details shows the stock check again, and from the stock check leaves
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Bundle extras;
        // super.onCreate fires the context-available listener registered in
        // Hilt_CheckStoreStockActivity, so customerRepository is injected before the presenter
        // below uses it.
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_store_stock);
        String plu = null;
        if (getIntent() != null && (extras = getIntent().getExtras()) != null) {
            // A missing intent or extra leaves plu null, and the new fragment receives that null
            // unchanged.
            plu = extras.getString("KEY_PLU");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        toolbar.setLogo(R.drawable.ic_action_launcher);
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        this.supportActionBar = supportActionBar;
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            this.supportActionBar.setDisplayHomeAsUpEnabled(true);
            this.supportActionBar.setDisplayShowTitleEnabled(false);
            this.supportActionBar.setDisplayShowCustomEnabled(true);
        }
        this.toolbar.getChildAt(0);
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(6);
        }
        CheckStoreStockFragment checkStoreStockFragment = (CheckStoreStockFragment) getSupportFragmentManager().findFragmentByTag("check_store_stock");
        // After the activity is recreated, the fragment manager already holds the tagged fragment;
        // reusing it avoids adding a second copy.
        boolean restored = checkStoreStockFragment != null;
        if (!restored) {
            checkStoreStockFragment = CheckStoreStockFragment.newInstance(plu);
        }
        this.stockFragment = checkStoreStockFragment;
        if (!restored) {
            // The first fragment goes on the back stack too, so popping it in onBackPressed brings
            // the count to 0 and the activity finishes.
            getSupportFragmentManager().beginTransaction().replace(R.id.check_store_stock_container, this.stockFragment, "check_store_stock").addToBackStack(null).commit();
        }
        // A new presenter is built on every onCreate, even for a restored fragment; its
        // constructor calls setPresenter on the fragment, so no field here keeps it.
        new CheckStoreStockPresenter(this.stockFragment, StoreSearchUseCase.getInstance(StoreService.getInstance(AppConfig.getInstance())), ProductRepository2.getInstance(products.ProductRepository2.getInstance(this, this.customerRepository), ProductSearchState.getInstance()), new RequestContext(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The home item is already handled through onBackPressed, but the superclass result is
        // still returned.
        return super.onOptionsItemSelected(menuItem);
    }
}
