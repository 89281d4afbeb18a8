package tryon;

import java.io.IOException;

import api.ApiClient;
import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A customer's try-on requests at a store. It keeps the last answer: a fetch that need not refresh answers with
 * it when it is of the same store and customer. Errors: 1 offline or a network failure, 2 any other failure.
 */
public class TryonRequestRepository {

    private static TryonRequestRepository instance;

    private final ApiClient apiClient;
    private TryonResponse lastResponse;
    private String lastKey;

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
        final String key = storeId + "/" + userId;
        if (!refresh && lastResponse != null && key.equals(lastKey)) {
            callback.onSuccess(lastResponse);
            return;
        }
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        apiClient.getTryonRequests(storeId, userId, new Callback<TryonResponse>() {
            @Override
            public void onResponse(Call<TryonResponse> call, Response<TryonResponse> response) {
                if (response.isSuccessful()) {
                    lastResponse = response.body();
                    lastKey = key;
                    callback.onSuccess(lastResponse);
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
