package com.jd.vallario.ui.productdetail.activity;

import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewContract$View;
import com.vallario.domain.common.Result;
import com.vallario.domain.repositories.CustomerRepository;

import analytics.AnalyticsTracker;
import product.Product2;

/**
 * The product detail screen's own state beside its overview page: the product shown (which the
 * share action sends), whether the customer is a loyalty member (members may buy brand-connected
 * products), its promotions and its errors.
 */
public class ProductDetailsPresenter {

    private final ProductDetailOverviewContract$View view;
    private final CustomerRepository customerRepository;
    private Product2 product;

    public ProductDetailsPresenter(ProductDetailOverviewContract$View view, CustomerRepository customerRepository) {
        this.view = view;
        this.customerRepository = customerRepository;
    }

    public Product2 getProduct() {
        return product;
    }

    /**
     * A member is enrolled in the loyalty scheme and the membership has not expired today.
     */
    public boolean isLoyaltyMember() {
        Result<Boolean> member = customerRepository != null ? customerRepository.isJDXCustomer(System.currentTimeMillis()) : null;
        return member instanceof Result.Success && Boolean.TRUE.equals(((Result.Success<Boolean>) member).getData());
    }

    /**
     * Keeps the product that is shown and shows its latest promotion.
     */
    public void showPromotions(Product2 product) {
        this.product = product;
        if (!product.getPromotions().isEmpty()) {
            String promotion = product.getPromotions().get(product.getPromotions().size() - 1).getValue();
            if (promotion != null && !promotion.isEmpty()) {
                view.showPromotion(promotion);
            }
        }
    }

    public void showError(int messageId) {
        AnalyticsTracker.getInstance().trackEvent("product_detail_error", messageId, product != null ? product.getId() : null);
    }

    /**
     * Add to bag is offered again once a request ends.
     */
    public void setProgress(boolean enabled) {
        view.showSizeSelection(!enabled, ProductDetailTabClickListener.SizesSelected.ONLINE);
    }
}
