package com.jd.vallario.ui.productdetail.activity;

public interface ProductDetailActivity_GeneratedInjector {
    void injectProductDetailActivity(ProductDetailActivity productDetailActivity);
}
