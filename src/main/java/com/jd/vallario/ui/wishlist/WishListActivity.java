package com.jd.vallario.ui.wishlist;

import android.os.Bundle;

import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

/**
 * The wishlists outside the main screen (in-store mode, try-on requests): the holder of the
 * wishlist tab, with its list of wishlists and their details.
 */
public class WishListActivity extends Hilt_WishListActivity {

    public CartRepository cartRepository;
    public CustomerRepository customerRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wish_list_container, new WishListFragmentHolder()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
