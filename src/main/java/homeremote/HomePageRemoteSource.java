/*
 * Asks the Curalate service, created by ServiceFactory, for the media of the data source set in
 * FasciaConfig, as one shared source. The call is queued, so Retrofit tells the callback later. A
 * missing data source id reports error 2 at once instead.
 */
package homeremote;

import com.privirio.meshcommercesdk.retrofit.service.curalate.CuralateService;

import java.util.HashMap;

import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model.inspiration.InspirationResponse;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the media of the store's Curalate data source. A 2xx body is passed on; other statuses
 * and transport failures report error 2.
 */
public class HomePageRemoteSource {
    /**
     * Path version passed as the first argument of every media request.
     */
    private static final String VERSION = "v1";
    private static HomePageRemoteSource instance;
    private final CuralateService service;

    private HomePageRemoteSource(CuralateService service) {
        this.service = service;
    }

    public static synchronized HomePageRemoteSource getInstance() {
        if (instance == null) {
            instance = new HomePageRemoteSource(ServiceFactory.create(CuralateService.class));
        }
        return instance;
    }

    public void getCuralateMedia(ResultCallback<InspirationResponse> callback) {
        String dataSourceId = FasciaConfig.getInstance().getCuralateDataSourceId();
        if (dataSourceId == null) {
            callback.onError(2);
            return;
        }
        // The query map is empty, so no extra parameters are sent.
        service.getCuralateMedia(VERSION, dataSourceId, new HashMap<>()).enqueue(new Callback<InspirationResponse>() {
            @Override
            public void onResponse(Call<InspirationResponse> call, Response<InspirationResponse> response) {
                if (response.isSuccessful()) {
                    // A successful response can still carry a null body, which is passed on as it
                    // is.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<InspirationResponse> call, Throwable t) {
                // A transport failure gives the same code as a bad status, so the caller cannot
                // tell the two apart.
                callback.onError(2);
            }
        });
    }
}
