/*
 * Loads a channel's brand list through Retrofit and caches it, so that searches filter locally.
 * fetchBrands checks connectivity and enqueues the call. On a successful reply with a non-empty
 * list it replaces the cache and then reports success. search only reads that cache, so it finds
 * nothing until a fetch has succeeded.
 */
package datasource;

import com.privirio.meshcommercesdk.retrofit.service.brandlist.BrandListService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import branddata.BrandItem;
import branddata.BrandList2;
import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The brand list of the store's channel, kept after the first load so that searches filter it by
 * name. Errors: 1 offline, 2 a failed call, 26 an empty list.
 */
public class BrandRepository {

    private final BrandListService service;
    /**
     * Starts empty and is replaced, not added to, on each successful fetch.
     */
    private List<BrandItem> brands = new ArrayList<>();

    private BrandRepository(BrandListService service) {
        this.service = service;
    }

    public static BrandRepository provide(Injector component) {
        return new BrandRepository(component.brandListService());
    }

    public void fetchBrands(ConnectivityChecker connectivityChecker, final ResultCallback<BrandList2> callback) {
        // When offline, error 1 is reported without calling the service.
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        service.getBrandList(AppConfig.getInstance().getChannel()).enqueue(new Callback<BrandList2>() {
            @Override
            public void onResponse(Call<BrandList2> call, Response<BrandList2> response) {
                BrandList2 list = response.body();
                // An unsuccessful status or a missing body are both reported as error 2.
                if (!response.isSuccessful() || list == null) {
                    callback.onError(2);
                } else if (list.getItems() == null || list.getItems().isEmpty()) {
                    callback.onError(26);
                } else {
                    // Copies the items, so the cache does not share the reply's list object.
                    brands = new ArrayList<>(list.getItems());
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(Call<BrandList2> call, Throwable t) {
                // A network failure or a conversion error also gives error 2.
                callback.onError(2);
            }
        });
    }

    /**
     * The loaded brands whose name holds the query, ignoring case; an empty query gives them all.
     */
    public void search(String query, ResultCallback<BrandList2> callback) {
        // A null query becomes "", which every name contains, so all brands with a name match. For
        // example, " AD " becomes "ad", which matches "Adidas".
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<BrandItem> found = new ArrayList<>();
        for (BrandItem brand : brands) {
            if (brand.getName() != null && brand.getName().toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(brand);
            }
        }
        // Always reports success, with an empty list when nothing matches.
        callback.onSuccess(new BrandList2(found));
    }
}
