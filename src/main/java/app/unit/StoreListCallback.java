/*
 * Receives four store lists, or an integer failure code, from an asynchronous store load.
 */
package app.unit;

import java.util.List;

import store.Store;

public interface StoreListCallback {
    void onResult(List<Store> result1, List<Store> result2,List<Store> result3,List<Store> result4);
    void onFailure(int result);
}
