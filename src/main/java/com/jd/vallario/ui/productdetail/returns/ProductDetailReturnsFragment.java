/*
 * Returns page of the product details, built on the shared info fragment. loadContent passes the
 * plu to the presenter, and the presenter's answer comes back through showReturnContent into the
 * base class's content display.
 */
package com.jd.vallario.ui.productdetail.returns;

import com.jd.vallario.ui.productdetail.ProductDetailInfoFragment;
import com.size.R;

/**
 * The returns policy of the product.
 */
public class ProductDetailReturnsFragment extends ProductDetailInfoFragment implements ProductDetailReturnsContract$View {

    private ProductDetailReturnsContract$Presenter presenter;

    public static ProductDetailReturnsFragment newInstance(String plu) {
        return withPlu(new ProductDetailReturnsFragment(), plu);
    }

    @Override
    public void setPresenter(ProductDetailReturnsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getTitle() {
        return R.string.product_detail_returns;
    }

    @Override
    protected void loadContent(String plu) {
        // Until setPresenter has run, no content is requested and nothing is shown.
        if (presenter != null) {
            presenter.getProductReturnContent(plu);
        }
    }

    @Override
    public void showReturnContent(String content) {
        showContent(content);
    }
}
