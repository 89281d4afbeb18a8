/*
 * Loads inspiration data over the network with the GetTheLookService that ServiceFactory creates,
 * using store and channel from the AppConfig singleton. Both loads send the channel and an expand
 * list as query options and run asynchronously through Retrofit's enqueue. A failure or an empty
 * body is reported as error code 2. The ConnectivityChecker argument is not consulted here;
 * CachedInspirationDataSource does that check before it delegates.
 */
package app.inspiration;

import app.faq.callback.ResultCallback;

import com.privirio.meshcommercesdk.retrofit.service.getthelook.GetTheLookService;

import config.AppConfig;

import app.commerce.ConnectivityChecker;

import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteInspirationDataSource implements InspirationDataSource {

    private static RemoteInspirationDataSource instance;
    /**
     * Store and channel are read from it at each request rather than kept in fields.
     */
    private AppConfig session = AppConfig.getInstance();
    /**
     * Static, and set only in the first getInstance call, together with the instance.
     */
    private static GetTheLookService service;

    private RemoteInspirationDataSource() {
    }

    public static RemoteInspirationDataSource getInstance() {
        if (instance == null) {
            instance = new RemoteInspirationDataSource();
            service = ServiceFactory.create(GetTheLookService.class);
        }
        return instance;
    }

    @Override
    public void loadCollection(ConnectivityChecker checker,
                               String inspirationId,
                               ResultCallback<InspirationCollection> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("channel", session.getChannel());
        // The collection request also expands inspirations, on top of the tagged images and
        // products that loadInspiration asks for.
        map.put("expand", "inspirations,taggedImage,products");
        Call<InspirationCollection> call = service.getInspirationCollection(session.getStore(), inspirationId, map);
        call.enqueue(new Callback<InspirationCollection>() {
            @Override
            public void onResponse(Call<InspirationCollection> call, Response<InspirationCollection> response) {
                // Retrofit gives a null body for a non-2xx response, so HTTP errors also end up as
                // code 2.
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<InspirationCollection> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    @Override
    public void loadInspiration(ConnectivityChecker checker,
                                         String inspirationId,
                                         boolean selected,
                                         InspirationListener listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("channel", session.getChannel());
        map.put("expand", "taggedImage,products");
        Call<Inspiration2> call = service.getInspiration(session.getStore(), inspirationId, map);
        call.enqueue(new Callback<Inspiration2>() {
            @Override
            public void onResponse(Call<Inspiration2> call, Response<Inspiration2> response) {
                // The single inspiration is wrapped in a one-item list with index 0, so listeners
                // handle it the same way as a pick from a cached collection.
                List<Inspiration2> collection = new ArrayList<Inspiration2>();
                if (response.body() != null) {
                    collection.add(response.body());
                    listener.onLoaded(collection, 0);
                } else {
                    listener.onError(2);
                }
            }

            @Override
            public void onFailure(Call<Inspiration2> call, Throwable t) {
                listener.onError(2);
            }
        });
    }
}
