/*
 * Shows a product's description as one tab of the product detail info screen, titled by the
 * product_detail_description string. The presenter registers itself through setPresenter, and
 * loadContent hands the plu to it. On attach, the customer repository is injected through the
 * fragment component.
 */
package com.jd.vallario.ui.productdetail.description;

import android.content.Context;

import com.jd.vallario.ui.BaseView;
import com.jd.vallario.ui.productdetail.ProductDetailInfoFragment;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The product's description.
 */
public class ProductDetailDescriptionFragment extends ProductDetailInfoFragment implements BaseView<ProductDetailDescriptionPresenter> {

    public CustomerRepository customerRepository;
    private ProductDetailDescriptionPresenter presenter;

    public static ProductDetailDescriptionFragment newInstance(String plu) {
        return withPlu(new ProductDetailDescriptionFragment(), plu);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only while the field is still null, so a later attach does not replace a
        // repository that is already set.
        if (customerRepository == null) {
            ((ProductDetailDescriptionFragment_GeneratedInjector) new FragmentComponentManager(this).generatedComponent())
                    .injectProductDetailDescriptionFragment(this);
        }
    }

    @Override
    public void setPresenter(ProductDetailDescriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getTitle() {
        return R.string.product_detail_description;
    }

    @Override
    protected void loadContent(String plu) {
        // Until a presenter has called setPresenter, a load request is dropped with no error
        // shown.
        if (presenter != null) {
            presenter.loadDescription(plu);
        }
    }
}
