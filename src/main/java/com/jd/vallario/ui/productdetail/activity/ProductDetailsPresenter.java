package com.jd.vallario.ui.productdetail.activity;

import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewContract$View;
import com.vallario.domain.common.Result;
import com.vallario.domain.repositories.CustomerRepository;

import com.privirio.meshcommercesdk.retrofit.service.rendavo.RendavoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.AnalyticsTracker;
import app.commerce.RendavoSession;
import app.recommendations.ProductItem;
import app.rendavo.DecisionItem;
import config.AppConfig;
import network.ServiceFactory;
import product.Product2;
import rendavo.EntryResult;
import rendavo.RendavoDecisionRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The product detail screen's own state beside its overview page: the product shown (which the
 * share action sends), whether the customer is a loyalty member (members may buy brand-connected
 * products), its promotions and its errors.
 */
public class ProductDetailsPresenter {

    private static final String RENDAVO_ACCOUNT = "example-store";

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

    /**
     * Asks the recommendation engine for products that go with the one shown, and shows them under
     * it.
     */
    public void showRecommendations() {
        if (product == null) {
            return;
        }
        DecisionItem item = new DecisionItem();
        item.setId(product.getId());
        RendavoDecisionRequest request = new RendavoDecisionRequest();
        request.setSessionId(RendavoSession.getSessionId());
        request.setAccountId(RENDAVO_ACCOUNT);
        request.setDecisions(Collections.singletonList(item));
        String url = AppConfig.getInstance().servedUrl("https://engine.rendavo.net/api/engine/v1/decide/" + RENDAVO_ACCOUNT);
        ServiceFactory.create(RendavoService.class).getDecisionRequest(url, request).enqueue(new Callback<EntryResult>() {
            @Override
            public void onResponse(Call<EntryResult> call, Response<EntryResult> response) {
                List<ProductItem> items = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null && response.body().getItems() != null) {
                    for (Product2 recommended : response.body().getItems()) {
                        items.add(new ProductItem(recommended.getId(), recommended.getName(), amount(recommended.getWasPrice(), recommended),
                                amount(recommended.getPrice(), recommended), recommended.getImageUrl()));
                    }
                }
                if (!items.isEmpty()) {
                    view.showReviews(items, product.getPrice() != null ? product.getPrice().getCurrency() : null);
                }
            }

            @Override
            public void onFailure(Call<EntryResult> call, Throwable t) {
            }
        });
    }

    private static double amount(app.giftcard.Money2 price, Product2 product) {
        app.giftcard.Money2 money = price != null ? price : product.getPrice();
        return money != null && money.getAmount() != null ? Double.parseDouble(money.getAmount()) : 0d;
    }

    /**
     * Records which products the customer saw in the recently viewed list.
     */
    public void showRecentlyViewed(List<ProductItem> items) {
        List<String> ids = new ArrayList<>();
        for (ProductItem item : items) {
            ids.add(item.getProductId());
        }
        AnalyticsTracker.getInstance().trackEvent("recently_viewed", ids);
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
