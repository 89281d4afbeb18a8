package tryon;

import java.io.IOException;

import api.ApiClient;
import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A customer's try-on requests at a store. Every fetch asks the API (refresh or not), so that a list polled while
 * the shopper waits shows the requests made since. Errors: 1 offline or a network failure, 2 any other failure.
 */
public class TryonRequestRepository {

    private static TryonRequestRepository instance;

    private final ApiClient apiClient;

    public TryonRequestRepository(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public static synchronized TryonRequestRepository getInstance(ApiClient apiClient) {
        if (instance == null) {
            instance = new TryonRequestRepository(apiClient);
        }
        return instance;
    }

    public void fetchTryonRequests(String storeId, String userId, ConnectivityChecker connectivityChecker, boolean refresh,
                                   final ResultCallback<TryonResponse> callback) {
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        apiClient.getTryonRequests(storeId, userId, new Callback<TryonResponse>() {
            @Override
            public void onResponse(Call<TryonResponse> call, Response<TryonResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<TryonResponse> call, Throwable t) {
                callback.onError(t instanceof IOException ? 1 : 2);
            }
        });
    }
}
