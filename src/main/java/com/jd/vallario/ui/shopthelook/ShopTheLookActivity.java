/*
 * Hosts the shop-the-look screen. onCreate reads an image URL and a product id list from the
 * intent extras, then adds a ShopTheLookFragment built from them to the content frame. The toolbar
 * shows an up button and the screen title. The options menu shows a basket badge with the cart's
 * item count, read through the injected cart repository. Tapping the badge opens the basket, and
 * tapping up goes back.
 */
package com.jd.vallario.ui.shopthelook;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;

import java.util.ArrayList;

import app.navigation.BasketMenu;
import app.navigation.Navigator;

public class ShopTheLookActivity extends Hilt_ShopTheLookActivity {

    private ActionBar actionBar;
    /**
     * Stays null when the intent has no extras and is passed to the fragment as it is; the same
     * holds for productIds.
     */
    private String imageUrl;
    private ArrayList<String> productIds;

    public CustomerRepository customerRepository;

    public CartRepository cartRepository;

    /**
     * Sets up the toolbar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_shop_the_look));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_the_look);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUrl = extras.getString("imageURL");
            productIds = extras.getStringArrayList("productIdList");
        }

        // Called after setContentView, because the toolbar is looked up in the inflated layout.
        setupToolbar();

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.shopthelook_content_frame, ShopTheLookFragment.newInstance(imageUrl,productIds))
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_the_look, menu);

        // cartRepository has been assigned during super.onCreate by injection, before the menu is
        // created.
        BasketMenu.getInstance().updateBasketBadge(menu, CartHelper.getInstance().getItemCount(RepositoryFactory.createCartManager(cartRepository).getCart()));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {

            // Up acts like Back here, so it returns to whatever screen opened this one.
            onBackPressed();
            return true;
        }
        if (itemId == R.id.menu_basket) {

            Navigator navigator = Navigator.getInstance();
            navigator.openBasket(this, false, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
