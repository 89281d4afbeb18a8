package feeds;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.model.inspiration.InspirationResponse;

/**
 * The store's user-generated photos (its Curalate feed) that the home page shows.
 */
public interface InspirationRepository {
    void fetchInspirations(ConnectivityChecker connectivityChecker, ResultCallback<InspirationResponse> callback);
}
