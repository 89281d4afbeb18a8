/*
 * Wraps another InspirationDataSource and keeps the first collection it returns in memory. Later
 * loadCollection calls are then answered from that copy, with no delegate call and no connectivity
 * check. loadInspiration goes to the delegate only when a refresh is forced; otherwise it picks
 * the item out of the cached collection. Two flags allow at most one pending delegate request of
 * each kind, and each delegate call is gated by the ConnectivityChecker, which reports error code
 * 1 when offline.
 */
package app.inspiration;

import app.faq.callback.ResultCallback;

import app.commerce.ConnectivityChecker;

import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationCollection;

import java.util.List;

public class CachedInspirationDataSource implements InspirationDataSource {

    /**
     * Shared by the whole process: create builds it on the first call, and later calls return the
     * same object with its original delegate.
     */
    private static CachedInspirationDataSource instance;
    private InspirationDataSource delegate;
    /**
     * Set before the delegate call and cleared in both callback branches. While it is true, a new
     * collection request starts no second delegate call.
     */
    private boolean loadingCollection;
    private boolean loadingInspiration;
    private InspirationCollection cachedCollection;

    private CachedInspirationDataSource(InspirationDataSource delegate) {
        this.delegate = delegate;
    }

    public static CachedInspirationDataSource create(InspirationDataSource delegate) {
        if (instance == null) {
            instance = new CachedInspirationDataSource(delegate);
        }
        return instance;
    }

    @Override
    public void loadCollection(final ConnectivityChecker checker,
                               final String collectionId,
                               final ResultCallback<InspirationCollection> callback) {
        if (cachedCollection == null) {
            if (checker.isOnline()) {
                if (!loadingCollection) {
                    loadingCollection = true;
                    delegate.loadCollection(checker, collectionId, new ResultCallback<InspirationCollection>() {
                        @Override
                        public void onSuccess(InspirationCollection result) {
                            loadingCollection = false;
                            // The result is cached only on success, so after an error the next
                            // call asks the delegate again.
                            cachedCollection = result;
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(int error) {
                            loadingCollection = false;
                            callback.onError(error);
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        } else {
            callback.onSuccess(cachedCollection);
        }
    }

    @Override
    public void loadInspiration(final ConnectivityChecker checker,
                                         final String inspirationId,
                                         final boolean forceRefresh,
                                         final InspirationListener listener) {
        if (forceRefresh) {
            if (checker.isOnline()) {
                if (!loadingInspiration) {
                    loadingInspiration = true;
                    delegate.loadInspiration(checker, inspirationId, forceRefresh, new InspirationListener() {
                        @Override
                        public void onLoaded(List<Inspiration2> collection, int selected) {
                            loadingInspiration = false;
                            listener.onLoaded(collection, selected);
                        }

                        @Override
                        public void onError(int error) {
                            loadingInspiration = false;
                            listener.onError(error);
                        }
                    });
                }
            } else {
                listener.onError(1);
            }
        } else {
            // This branch reads cachedCollection directly, so it relies on an earlier successful
            // loadCollection. Each item whose id matches, ignoring case, triggers onLoaded with
            // the whole item list and that item's index; for example, a match at position 2 gives
            // onLoaded(items, 2).
            for (int j = 0; j < cachedCollection.getItems().size(); j++) {
                if (cachedCollection.getItems().get(j).getId().equalsIgnoreCase(inspirationId)) {
                    listener.onLoaded(cachedCollection.getItems(), j);
                }
            }
        }
    }
}
