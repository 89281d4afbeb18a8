/*
 * Sends one lookup per call through the Retrofit service and maps each outcome to the callback:
 * the product code on a successful status, otherwise one of the error codes. The connectivity
 * check runs first, so an offline device makes no request.
 */
package barcode;

import com.privirio.meshcommercesdk.retrofit.service.storebarcode.StoreBarcodeService;

import java.io.IOException;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.product.ProductCode;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks a shelf or ticket barcode up on the barcode service. Errors: 1 offline or a network failure, 26 a
 * barcode the service does not know, 2 any other failure.
 */
public class BarcodeApiClient {

    private static BarcodeApiClient instance;

    private final StoreBarcodeService service;

    private BarcodeApiClient(StoreBarcodeService service) {
        this.service = service;
    }

    public static BarcodeApiClient create(StoreBarcodeService service) {
        return new BarcodeApiClient(service);
    }

    /**
     * The first service passed is kept for the process; later calls return that client and ignore
     * their argument, while create builds a separate one each time.
     */
    public static synchronized BarcodeApiClient getInstance(StoreBarcodeService service) {
        if (instance == null) {
            instance = new BarcodeApiClient(service);
        }
        return instance;
    }

    public void lookup(String barcode, ConnectivityChecker connectivityChecker, final ResultCallback<ProductCode> callback) {
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        service.getTripleStickerBarcode(barcode).enqueue(new Callback<ProductCode>() {
            @Override
            public void onResponse(Call<ProductCode> call, Response<ProductCode> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // A 404 gives 26 and a 500 gives 2.
                    callback.onError(response.code() == 404 ? 26 : 2);
                }
            }

            @Override
            public void onFailure(Call<ProductCode> call, Throwable t) {
                // An IOException, such as a dropped connection or timeout, counts as a network
                // failure (1); any other throwable, such as a body that fails to convert, gives 2.
                callback.onError(t instanceof IOException ? 1 : 2);
            }
        });
    }

    public void lookupBarcode(String barcode, ConnectivityChecker connectivityChecker, ResultCallback<ProductCode> callback) {
        lookup(barcode, connectivityChecker, callback);
    }
}
