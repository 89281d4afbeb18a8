/*
 * Builds the 360 image screen. It inflates the layout, then either adds a
 * Product360ImageViewFragment that carries the SKU from the launching intent or reuses the
 * fragment restored after recreation. It then binds a new Product360ImageViewPresenter to that
 * fragment, using a repository built from the injected customer repository. On tablets the screen
 * is fixed to sensor landscape.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;
import app.util.AppUtils;

public class Product360ImageActivity extends Hilt_Product360ImageActivity {

    /**
     * Assigned by member injection during super.onCreate, and read below when the repository is
     * built.
     */
    public CustomerRepository customerRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_360_image_gallery);

        final String sku = getIntent().getStringExtra("SKU");

        // The fragment and presenter are set up only when the layout contains the fragment
        // container.
        if (findViewById(R.id.spinning_image_content_frame) != null) {
            // On recreation the fragment is already restored; it is reused and gets a new presenter below.
            FragmentManager manager = getSupportFragmentManager();
            Product360ImageViewFragment view = null;
            if (savedInstanceState != null) {
                view = (Product360ImageViewFragment) manager.findFragmentById(R.id.spinning_image_content_frame);
            }

            if (view == null) {
                view = new Product360ImageViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("SKU", sku);
                view.setArguments(bundle);
                manager.beginTransaction().add(R.id.spinning_image_content_frame, view).commit();
            }


            ProductRepository2 productRepository = ProductRepository2.getInstance(products.ProductRepository2.getInstance(this, customerRepository), ProductSearchState.getInstance());

            // The presenter is not kept in a field; its constructor registers it with the fragment
            // through setPresenter.
            new Product360ImageViewPresenter(view, productRepository);
        }

        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

}
