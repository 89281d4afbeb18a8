/*
 * Puts a connectivity check in front of the remote photo feed, as one shared repository; results
 * and errors go straight to the caller's callback.
 */
package homedata;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.model.inspiration.InspirationResponse;
import feeds.InspirationRepository;
import homeremote.HomePageRemoteSource;

/**
 * The home page's photo feed; offline, it reports error 1 without calling out.
 */
public class HomePageRepository implements InspirationRepository {
    private static HomePageRepository instance;
    private final HomePageRemoteSource remoteSource;

    private HomePageRepository(HomePageRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    /**
     * Once the first repository exists, any remote source passed on later calls is ignored.
     */
    public static synchronized HomePageRepository getInstance(HomePageRemoteSource remoteSource) {
        if (instance == null) {
            instance = new HomePageRepository(remoteSource);
        }
        return instance;
    }

    @Override
    public void fetchInspirations(ConnectivityChecker connectivityChecker, ResultCallback<InspirationResponse> callback) {
        // When offline, the error is reported synchronously on the calling thread.
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        remoteSource.getCuralateMedia(callback);
    }
}
