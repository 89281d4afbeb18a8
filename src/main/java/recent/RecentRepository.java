package recent;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import product.Product2;

/**
 * The products the customer looked at last, newest first: the ten last product pages opened.
 */
public class RecentRepository {

    private static final int MAX_PRODUCTS = 10;
    private static final String KEY = "recentProducts";
    private static RecentRepository instance;

    private final RecentStoreFactory stores;
    private final Gson gson = new Gson();

    private RecentRepository(RecentStoreFactory stores) {
        this.stores = stores;
    }

    public static synchronized RecentRepository getInstance(RecentStoreFactory stores) {
        if (instance == null) {
            instance = new RecentRepository(stores);
        }
        return instance;
    }

    /**
     * The products, newest first. The member flag is the caller's: the list is the same for all.
     */
    public List<Product2> loadRecent(Context context, boolean memberPrices) {
        String json = stores.open(context).getString(KEY, null);
        List<Product2> products = json != null ? gson.fromJson(json, new TypeToken<List<Product2>>() {
        }.getType()) : null;
        return products != null ? products : new ArrayList<>();
    }

    /**
     * Puts the product first; an earlier view of it goes.
     */
    public void add(Context context, Product2 product) {
        List<Product2> products = loadRecent(context, false);
        for (int i = products.size() - 1; i >= 0; i--) {
            if (products.get(i).getId() != null && products.get(i).getId().equals(product.getId())) {
                products.remove(i);
            }
        }
        products.add(0, product);
        while (products.size() > MAX_PRODUCTS) {
            products.remove(products.size() - 1);
        }
        stores.open(context).edit().putString(KEY, gson.toJson(products)).apply();
    }
}
