/*
 * Try-on requests screen view. It renders the request list, a count, an empty state, a loading
 * flag, error codes and messages.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import tryon.TryonRequest;

public interface TryonRequestsContract$View extends BaseView<TryonRequestsContract$Presenter> {
    void showErrorCode(int errorCode);

    void showEmptyState();

    void showRequestCount(int count);

    /**
     * Takes exactly List<TryonRequest>, so a list typed with a subclass must be converted first.
     */
    void showTryonRequests(List<TryonRequest> tryonRequests);

    void setLoading(boolean isLoading);

    void showMessage(String message);
}
