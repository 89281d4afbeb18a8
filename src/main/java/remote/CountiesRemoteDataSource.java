/*
 * Fetches the current store's counties asynchronously through Retrofit and reports either the list
 * or an error code to a ResultCallback. The lazily created singleton holds no state between loads.
 */
package remote;

import com.privirio.meshcommercesdk.retrofit.service.address.CountiesService;

import java.io.IOException;
import java.util.List;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import config.AppConfig;
import county.County2;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the counties of the current store (GET /stores/{store}/counties). Errors: 1 for a network failure, 2 for
 * any other failure or an unsuccessful response.
 */
public class CountiesRemoteDataSource {

    private static CountiesRemoteDataSource instance;

    public static synchronized CountiesRemoteDataSource getInstance() {
        if (instance == null) instance = new CountiesRemoteDataSource();
        return instance;
    }

    public void loadCounties(ConnectivityChecker networkStatus, final ResultCallback<List<County2>> callback) {
        ServiceFactory.create(CountiesService.class).getAddressCounties(AppConfig.getInstance().getStore())
                .enqueue(new Callback<List<County2>>() {
                    @Override
                    public void onResponse(Call<List<County2>> call, Response<List<County2>> response) {
                        // A 2xx response passes its body on as is, which can be null for an empty
                        // body, and any other status becomes error 2.
                        if (response.isSuccessful()) callback.onSuccess(response.body());
                        else callback.onError(2);
                    }

                    @Override
                    public void onFailure(Call<List<County2>> call, Throwable t) {
                        // Retrofit reports transport problems such as no connection or a timeout
                        // as IOException, giving 1. Anything else, for example a body that fails
                        // to convert, gives 2.
                        callback.onError(t instanceof IOException ? 1 : 2);
                    }
                });
    }
}
