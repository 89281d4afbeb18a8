/*
 * Presenter for the tag screen that turns view requests into data-source and cart calls and
 * reports results back through the view interface. The constructor registers itself with the view,
 * and the fragment only starts loading once that has happened. loadTags goes to the cached
 * inspiration source, while loadLookProducts converts optional option-group JSON through Gson and
 * adds the product with CartManager. Both turn on the view's loading state before the asynchronous
 * call and turn it off on success or error.
 */
package com.jd.vallario.ui.getthelook.tag;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.size.R;

import java.lang.reflect.Type;
import java.util.List;

import cart.CartManager;

import product.OptionGroup;

import org.json.JSONArray;

import app.inspiration.CachedInspirationDataSource;
import app.inspiration.InspirationDataSource;

import app.model.inspiration.Inspiration2;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;

import app.faq.callback.ResultCallback;

import app.order.Cart2;

@Instrumented
public class GetTheLookTagPresenter implements GetTheLookTagContract$Presenter {

    private GetTheLookTagContract$view view;
    private CachedInspirationDataSource tagRepository;
    private CartManager lookService;

    public GetTheLookTagPresenter(GetTheLookTagContract$view view, CachedInspirationDataSource tagRepository, CartManager lookService) {
        this.view = view;
        this.tagRepository = tagRepository;
        this.lookService = lookService;

        view.setPresenter(this);
    }

    @Override
    public void loadLookProducts(Context context,
                                 ConnectivityChecker connectivityChecker,
                                 String productCode,
                                 int quantity,
                                 JSONArray optionGroups,
                                 boolean loggedIn,
                                 String countryCode) {
        // The TypeToken keeps the generic element type, so Gson builds OptionGroup objects rather
        // than untyped maps.
        Type optionGroupsType = new TypeToken<List<OptionGroup>>() {}.getType();
        List<OptionGroup> options = null;
        // With null JSON, as the fragment always sends, options stays null and is passed to
        // convertOrders as null.
        if (optionGroups != null) {
            options = GsonInstrumentation.fromJson(new Gson(), JSONArrayInstrumentation.toString(optionGroups), optionGroupsType);
        }

        view.showLoading(true);

        // The quantity travels as a string, so 1 becomes "1".
        lookService.addProduct(context, connectivityChecker, productCode, String.valueOf(quantity), CartHelper.getInstance().convertOrders(options), null, countryCode, new ResultCallback<Cart2>() {

            @Override
            public void onSuccess(Cart2 result) {
                view.showLoading(false);
                // The host dismisses the screen 500 ms after a successful add.
                view.dismissAfterDelay(500);
            }

            @Override
            public void onError(int error) {
                view.showLoading(false);
                // A 409 is shown as the out-of-stock message; any other code is handed to
                // showErrorMessage unchanged.
                if (error == 409) {
                    view.showErrorMessage(R.string.dialog_out_of_stock_message);
                } else {
                    view.showErrorMessage(error);
                }
            }
        });
    }

    @Override
    public void selectProduct(String productCode) {
        // Tag taps and product list rows both end here and go straight to navigation.
        view.openProductDetail(productCode);
    }

    @Override
    public void loadTags(ConnectivityChecker connectivityChecker, String locale, String inspirationId, boolean isInspiration, String countryCode) {
        view.showLoading(true);

        tagRepository.loadInspiration(connectivityChecker, inspirationId, isInspiration, new InspirationDataSource.InspirationListener() {

            @Override
            public void onLoaded(List<Inspiration2> inspirations, int selectedIndex) {
                view.showLoading(false);
                view.showLooks(inspirations, selectedIndex);
            }

            @Override
            public void onError(int error) {
                view.showLoading(false);
                view.showErrorMessage(error);
            }
        });
    }
}
