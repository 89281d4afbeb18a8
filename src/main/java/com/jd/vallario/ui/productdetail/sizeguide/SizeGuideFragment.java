/*
 * Size guide page of the product details. Its title and its text are both fixed string resources,
 * so the plu given to loadContent is not used.
 */
package com.jd.vallario.ui.productdetail.sizeguide;

import com.jd.vallario.ui.productdetail.ProductDetailInfoFragment;
import com.size.R;

/**
 * How the shop's sizes compare.
 */
public class SizeGuideFragment extends ProductDetailInfoFragment {

    @Override
    protected int getTitle() {
        return R.string.product_detail_size_guide;
    }

    @Override
    protected void loadContent(String plu) {
        showContent(getString(R.string.product_detail_size_guide_text));
    }
}
