/*
 * Connects a brand list view to a BrandRepository: the constructor registers itself on the view,
 * and every list the repository returns from a fetch or a search goes to showBrands. A fetch is
 * wrapped in showLoading true and false. Opening a brand goes to a product list filtered by the
 * brand code.
 */
package com.jd.vallario.ui.brands;

import android.content.Context;

import branddata.BrandList2;

import app.faq.callback.ResultCallback;

import com.vallario.domain.repositories.CustomerRepository;

import app.commerce.RequestContext;

import datasource.BrandRepository;

import app.log.Diagnostics;

import app.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

public class BrandListFragmentPresenter implements BrandListFragmentContract$Presenter {

    private final BrandListFragmentContract$View view;
    private final BrandRepository repository;
    private CustomerRepository customerRepository;

    public BrandListFragmentPresenter(BrandListFragmentContract$View view, BrandRepository repository, CustomerRepository customerRepository) {
        this.view = view;
        this.repository = repository;
        this.customerRepository = customerRepository;
        view.setPresenter(this);
    }

    @Override
    public void loadBrands(final String productGender,
                           final String categoryId,
                           final Context context) {
        // Loading is shown before the request, and both callbacks turn it off after updating the
        // view.
        this.view.showLoading(true);
        final RequestContext requestContext = new RequestContext(context);
        this.repository.fetchBrands(requestContext, new ResultCallback<BrandList2>() {
            @Override
            public void onSuccess(BrandList2 items) {
                view.showBrands(items);
                view.showLoading(false);
            }

            @Override
            public void onError(int error) {
                // Error code 1 shows the network error layout; any other code becomes a message
                // resource through AppUtils.getMessageResId.
                if (error == 1) {
                    view.showNetworkError(true);
                } else {
                    view.showError(AppUtils.getMessageResId(error));
                }
                view.showLoading(false);
            }
        });
    }

    @Override
    public void openBrand(String brandCode, Context context) {
        JSONObject props = new JSONObject();
        try {
            props.put("brandname", brandCode);
        } catch (JSONException e) {
            Diagnostics.recordException(e, true);
        }
        // The brand code is passed to the product list along with customerRepository; the other
        // options are null or fixed flags.
        Navigator.getInstance().openProductList(context, null, brandCode,
                null, null, false, null, false, true, null, customerRepository);
    }

    @Override
    public void start() {
    }

    @Override
    public void search(String query) {
        // Search does not touch the loading state, and on error the view keeps whatever brands it
        // already shows.
        this.repository.search(query, new ResultCallback<BrandList2>() {
            @Override
            public void onSuccess(BrandList2 items) {
                view.showBrands(items);
            }

            @Override
            public void onError(int error) {
            }
        });
    }
}
