package com.jd.vallario.ui.productdetail.delivery;

import com.jd.vallario.ui.BaseView;
import com.jd.vallario.ui.productdetail.ProductDetailInfoFragment;
import com.size.R;

/**
 * How the product is delivered.
 */
public class ProductDetailDeliveryFragment extends ProductDetailInfoFragment implements BaseView<ProductDetailDeliveryPresenter> {

    private ProductDetailDeliveryPresenter presenter;

    public static ProductDetailDeliveryFragment newInstance(String plu) {
        return withPlu(new ProductDetailDeliveryFragment(), plu);
    }

    @Override
    public void setPresenter(ProductDetailDeliveryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getTitle() {
        return R.string.product_detail_delivery;
    }

    @Override
    protected void loadContent(String plu) {
        if (presenter != null) {
            presenter.loadDelivery(plu);
        }
    }
}
