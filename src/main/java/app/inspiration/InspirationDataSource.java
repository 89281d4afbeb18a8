/*
 * Contract for loading an inspiration collection through a ResultCallback, and a single
 * inspiration through an InspirationListener. The listener receives a list plus the index of the
 * selected item, or an integer error code.
 */
package app.inspiration;

import app.faq.callback.ResultCallback;

import app.commerce.ConnectivityChecker;

import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationCollection;

import java.util.List;

public interface InspirationDataSource {
    void loadCollection(ConnectivityChecker checker, String inspirationId, ResultCallback<InspirationCollection> callback);
    void loadInspiration(ConnectivityChecker checker, String inspirationId, boolean selected, InspirationListener listener);
    interface InspirationListener {
        void onLoaded(List<Inspiration2> collection, int selected);
        void onError(int errorCode);
    }
}
