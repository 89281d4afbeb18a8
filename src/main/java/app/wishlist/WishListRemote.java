/*
 * Sends wishlist requests for a customer through an authenticated Retrofit service and reports
 * each answer to a WishListListener or a WishListIdListener. getInstance keeps a single instance
 * but rebuilds the shared service and customer repository on every call, so the context and
 * repository of the latest call apply to all later requests. Each request method enqueues one
 * call. It treats specific status codes as success and maps anything else, including a transport
 * failure, to one error code per operation: 18 for add, 13 for create, 17 for delete item, 16 for
 * delete list, 14 for edit and 15 for get. deleteItem also edits the caller's Wishlist2 before
 * sending and restores it on failure.
 */
package app.wishlist;

import android.content.Context;

import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.service.wishlist.WishListService;

import java.util.ArrayList;
import java.util.List;

import network.DeleteResponse;

import product.Product2;

import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistCreateRequest;
import app.wishlist2.WishlistPayload;
import app.wishlist2.WishlistProductRequest;
import app.wishlist2.WishlistSummary;
import app.wishlist2.WishlistsResponse;

import config.AppConfig;

import customer.CustomerRepositoryImpl;

import app.commerce.ConnectivityChecker;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListRemote {

    private static WishListRemote instance;
    /**
     * Static, so the service set by the latest getInstance call is the one every request uses.
     */
    private static WishListService service;
    /**
     * Repository captured by the latest getInstance call and returned by getCustomers.
     */
    private static CustomerRepositoryImpl customers;

    /**
     * Retrieve the singleton of WishListRemote.
     *
     * @return WishListRemote singleton instance
     */
    public static WishListRemote getInstance(Context context, CustomerRepository customerRepository) {

        // Only the first call creates the instance.
        if(instance == null) {
            instance = new WishListRemote();
        }

        // Runs on every call, unlike the instance creation, so the service is rebuilt with each
        // caller's context, the configured base URL and the shared customer repository.
        service = ServiceFactory.createAuthenticated(context, WishListService.class, AppConfig.getInstance().getBaseUrl(), CustomerRepositoryImpl.getInstance(customerRepository));
        customers = CustomerRepositoryImpl.getInstance(customerRepository);
        return instance;
    }

    /**
     * The customer session whose lists the calls reach.
     */
    public CustomerRepositoryImpl getCustomers() {
        return customers;
    }

    private WishListRemote() {
    }

    /**
     * remote operation to add an item to wishlist
     *
     * @param wishlistPayload
     * @param wishlistId
     * @param customerId
     * @param callback
     */
    public void addItem(ConnectivityChecker connectivityChecker, WishlistPayload wishlistPayload, String wishlistId, String customerId, String siteId,
                        String accessToken, final WishListListener callback) {
        Call<Wishlist2> retries = service.addItemToRemoteWishList(customerId, siteId, wishlistId, accessToken, wishlistPayload);
        retries.enqueue(new Callback<Wishlist2>() {
            @Override
            public void onResponse(Call<Wishlist2> call, Response<Wishlist2> response) {
                // Only status 200 counts as success. The returned wishlist is wrapped in a
                // one-element list to fit WishListListener.
                if(response.code() == 200) {
                    List<Wishlist2> wishlist = new ArrayList<>();
                    wishlist.add(response.body());
                    callback.onSuccess(wishlist);
                }
                else{
                    callback.onError(18);
                }
            }

            @Override
            public void onFailure(Call<Wishlist2> call, Throwable t) {
                callback.onError(18);
            }
        });
    }

    /**
     *  remote operation to create a WishList
     * @param wishlistPayload
     * @param customerId
     * @param callback
     */
    public void createWishList(ConnectivityChecker connectivityChecker, WishlistCreateRequest wishlistPayload, String customerId, String siteId,
                               String accessToken, final WishListIdListener callback) {
        Call<WishlistSummary> retries = service.createWishList(customerId, siteId, accessToken, wishlistPayload);
        retries.enqueue(new Callback<WishlistSummary>() {
            @Override
            public void onResponse(Call<WishlistSummary> call, Response<WishlistSummary> response) {
                // Both 200 and 201 count as created, and the ID taken from the response body is
                // passed on.
                if(response.code() == 200 || response.code() == 201) {
                    callback.onSuccess(response.body().getID());
                }
                else{
                    callback.onError(13);
                }
            }

            @Override
            public void onFailure(Call<WishlistSummary> call, Throwable t) {
                callback.onError(13);
            }
        });
    }

    /**
     * remote operation to delete an item from wishlist
     *
     * @param wishlistPayload
     * @param productRequest
     * @param customerId
     * @param callback
     */
    public void deleteItem(ConnectivityChecker connectivityChecker, Wishlist2 wishlistPayload, Product2 productRequest, String customerId, String siteId,
                           String accessToken, final WishListListener callback) {
        // Removes the first product with a matching sku from the caller's Wishlist2 before
        // sending; a failed request puts its products back. The break right after remove
        // avoids a ConcurrentModificationException from the for-each iterator.
        List<WishlistProductRequest> before = new ArrayList<>(wishlistPayload.getProducts());
        int index = 0;
        // index counts positions as the loop walks, so remove(index) takes out the matched entry
        // by position. When no sku matches, the list is left as it is and the request is still
        // sent.
        for(WishlistProductRequest item : wishlistPayload.getProducts()) {
            if(item.getProduct().getSku().equals(productRequest.getSku())) {
                wishlistPayload.getProducts().remove(index);
                break;
           }
            index++;
        }

        // The payload sent is the already shortened wishlist, addressed by its own ID.
        Call<Wishlist2> retries = service.deleteItemFromWishList(customerId, siteId, wishlistPayload.getID(), accessToken, wishlistPayload);
        retries.enqueue(new Callback<Wishlist2>() {
            @Override
            public void onResponse(Call<Wishlist2> call, Response<Wishlist2> response) {
               // Only a 200 is success. The server's wishlist is returned in a one-element list,
               // and the caller's Wishlist2 keeps the local removal.
               if(response.code() == 200) {
                   Wishlist2 wishlist = response.body();
                   List<Wishlist2> updatedWishlist = new ArrayList<>();
                   updatedWishlist.add(wishlist);
                   callback.onSuccess(updatedWishlist);
               }
               else{
                   wishlistPayload.setProducts(before);
                   callback.onError(17);
               }
            }

            @Override
            public void onFailure(Call<Wishlist2> call, Throwable t) {
                wishlistPayload.setProducts(before);
                callback.onError(17);
            }
        });
    }

    /**
     * remote operation to delete a wishlist
     *
     * @param wishlistId
     * @param customerId
     * @param callback
     */

    public void deleteWishList(ConnectivityChecker connectivityChecker, String wishlistId, String customerId, String siteId,
                               String accessToken, final WishListIdListener callback) {
        Call<DeleteResponse> retries = service.deleteWishList(customerId, siteId, wishlistId, accessToken);
        retries.enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                if(response.code() == 200) {
                    // The success string is the body's toString result, so its content depends on
                    // DeleteResponse.toString.
                    callback.onSuccess(response.body().toString());
                }
                else{
                    callback.onError(16);
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                callback.onError(16);
            }
        });
    }

    /**
     * remote operation to edit a wishlist
     * @param wishlistPayload
     * @param wishlistId
     * @param customerId
     * @param callback
     */

    public void editWishList(ConnectivityChecker connectivityChecker, WishlistCreateRequest wishlistPayload, String wishlistId, String customerId, String siteId, String accessToken,
                             final WishListIdListener callback) {
        Call<WishlistsResponse> retires = service.editWishList(customerId, siteId, wishlistId, accessToken, wishlistPayload);
        retires.enqueue(new Callback<WishlistsResponse>() {
            @Override
            public void onResponse(Call<WishlistsResponse> call, Response<WishlistsResponse> response) {
                if(response.code() == 200) {
                    // As with deleteWishList, success passes the toString form of the response
                    // body rather than an ID.
                    callback.onSuccess(response.body().toString());
                }
                else{
                    callback.onError(14);
                }
            }

            @Override
            public void onFailure(Call<WishlistsResponse> call, Throwable t) {
                callback.onError(14);
            }
        });
    }

    /**
     * remote operation to get the wishlist
     * @param customerId
     * @param callback
     */

    public void getWishList(ConnectivityChecker connectivityChecker, String customerId, String siteId, String accessToken, final WishListListener callback) {
        // The last argument is a fixed comma-separated string sent with every request.
        Call<WishlistsResponse> retries = service.getWishList(customerId, siteId, accessToken, "products,simpleproductdetail");
        retries.enqueue(new Callback<WishlistsResponse>() {
            @Override
            public void onResponse(Call<WishlistsResponse> call, Response<WishlistsResponse> response) {
                // The status is not checked here. Retrofit gives a null body for any non-2xx
                // response, so those responses and a bodiless success all end as error 15, while
                // any non-null body is passed on as success.
                WishlistsResponse wishlistsResponse = response.body();
                if(wishlistsResponse == null) {
                    callback.onError(15);
                    return;
                }
                callback.onSuccess(wishlistsResponse.getWishlists());
            }

            @Override
            public void onFailure(Call<WishlistsResponse> call, Throwable t) {
                callback.onError(15);
            }
        });
    }

}
