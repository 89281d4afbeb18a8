/*
 * Hosts the gift card customisation screen. onCreate sets up the toolbar title and up arrow, locks
 * tablets to landscape, and reads sku and size from the launching intent. It hands those two
 * values to a new GiftCardCustomisationFragment as arguments. It then wires a
 * GiftCardCustomisationPresenter to that fragment, using a cart manager built from the injected
 * cartRepository. Messages come in through showMessage and appear as snackbars that do not time
 * out.
 */
package com.jd.vallario.ui.giftcards.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.giftcards.fragments.GiftCardCustomisationFragment;
import com.jd.vallario.ui.giftcards.fragments.GiftCardCustomisationPresenter;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import actionbar.ActionBarController;

import snackbar.SnackbarHelper;

import app.util.AppUtils;

import app.commerce.RepositoryFactory;

public class GiftCardCustomisationActivity extends com.jd.vallario.ui.giftcards.activity.Hilt_GiftCardCustomisationActivity implements GiftCardListener, ActionBarController {

    /**
     * Public so the members injector can assign them during super.onCreate.
     */
    public CartRepository cartRepository;
    public CustomerRepository customerRepository;

    private CoordinatorLayout coordinatorLayout;

    /**
     * Copied from the intent extras and forwarded to the fragment. Each stays null when the intent
     * has no extras or lacks that key.
     */
    private String sku;
    private String size;

    @Override
    public void setTitleText(String title) {
    }

    @Override
    public void setLogoVisibility(int visibility) {
    }

    @Override
    public void setActionBarType(MainActivity.ActionBarType actionBarType) {
    }

    @Override
    public void setActionBarNavEnabled(boolean value) {
    }

    @Override
    public void showMessage(String message, boolean isInfo) {
        // LENGTH_INDEFINITE means the snackbar has no timeout; CLOSE is the action label offered
        // with it. This differs from the short snackbar on the balance screen.
        new SnackbarHelper(this).showWithAction(message, coordinatorLayout, true, "CLOSE", Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the Hilt base class has injected cartRepository before the presenter below
        // needs it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_customisation);
        Toolbar toolbar = findViewById(R.id.gift_card_customisation_toolbar);
        CustomTextView title = findViewById(R.id.gift_card_customisation_toolbar_title);
        title.setText(getResources().getString(R.string.gift_card_activity_tool_bar_title));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Found here as the snackbar anchor. The fragment is attached only after the commit below,
        // so the anchor is in place before it can trigger showMessage.
        coordinatorLayout = findViewById(R.id.main_container);
        // Example: an intent carrying sku "A1" but no size gives sku "A1" and size null. With no
        // extras at all, both keep their prior values, which are null on a fresh instance.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sku = extras.getString("sku");
            size = extras.getString("size");
        }
        GiftCardCustomisationFragment contentFragment = new GiftCardCustomisationFragment();
        // Arguments are set before the transaction, as Fragment.setArguments must be called before
        // the fragment is added. Null values are stored as they are.
        Bundle arguments = new Bundle();
        arguments.putString("sku", sku);
        arguments.putString("size", size);
        contentFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.gift_card_customisation_content_frame, contentFragment).commit();
        // The presenter gets the fragment and a cart manager built from cartRepository. No
        // reference to the presenter is kept here.
        new GiftCardCustomisationPresenter(contentFragment, RepositoryFactory.createCartManager(cartRepository));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up acts like back. This screen inflates no menu, so home is the only item handled
            // here.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
