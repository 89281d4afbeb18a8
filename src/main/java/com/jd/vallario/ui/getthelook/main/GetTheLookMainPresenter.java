/*
 * Loads an inspiration collection for the main get-the-look view. The constructor registers itself
 * with the view through setPresenter, so creating it is enough to wire the two together. loadLook
 * shows loading and asks the cached data source for the collection by ID; success hides loading
 * and shows the look, and an error hides loading and passes the error code on. start shows the
 * view's initial state.
 */
package com.jd.vallario.ui.getthelook.main;

import app.faq.callback.ResultCallback;
import app.inspiration.CachedInspirationDataSource;

import app.commerce.ConnectivityChecker;

import app.model.inspiration.InspirationCollection;

public class GetTheLookMainPresenter implements GetTheLookMainContract$presenter
{
    private GetTheLookMainContract$view view;
    private CachedInspirationDataSource repository;

    public GetTheLookMainPresenter(GetTheLookMainContract$view view, CachedInspirationDataSource repository)
    {
        this.view = view;
        this.repository = repository;

        this.view.setPresenter(this);
    }

    @Override
    public void loadLook(ConnectivityChecker connectivityChecker, String productId, String inspirationCollectionId,
                         String quickShopCategoryIdentifier)
    {
        // Loading is shown before the request, and both callbacks clear it, so the overlay is not
        // left on after a reply.
        view.setLoading(true);
        repository.loadCollection(connectivityChecker, inspirationCollectionId, new ResultCallback<InspirationCollection>() {
            @Override
            public void onSuccess(InspirationCollection look) {
                view.setLoading(false);
                view.showLook(look);
            }

            @Override
            public void onError(int error) {
                view.setLoading(false);
                view.showError(error);
            }
        });
    }

    @Override
    public void start()
    {
        view.showInitialState();
    }
}
