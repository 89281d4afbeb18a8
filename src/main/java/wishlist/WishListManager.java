package wishlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.wishlist.WishListIdListener;
import app.wishlist.WishListListener;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistCreateRequest;
import app.wishlist2.WishlistPayload;
import app.wishlist2.WishlistProductRequest;
import customer.CustomerRepositoryImpl;
import product.WishItem;

/**
 * The wishlists a product can be saved to: the one kept on the device under its name, then the
 * remote lists of a signed-in customer as they were last loaded.
 */
public class WishListManager {

    private static WishListManager instance;

    private final WishListStore store;
    private final WishListRemote remote;
    private final String onDeviceName;
    private List<Wishlist2> remoteLists = new ArrayList<>();
    private String remoteListsCustomerId;
    private boolean storeLoaded;

    private WishListManager(WishListStore store, WishListRemote remote, String onDeviceName) {
        this.store = store;
        this.remote = remote;
        this.onDeviceName = onDeviceName;
    }

    /**
     * The shared manager; a new one when the store or the remote changed.
     */
    public static synchronized WishListManager getInstance(Context context, WishListStore store, WishListRemote remote, String onDeviceName) {
        if (instance == null || instance.store != store || instance.remote != remote) {
            instance = new WishListManager(store, remote, onDeviceName);
        }
        return instance;
    }

    public static WishListManager create(Context context, WishListStore store, WishListRemote remote, String onDeviceName) {
        return getInstance(context, store, remote, onDeviceName);
    }

    private void loadStore(Context context, String name) {
        if (!storeLoaded) {
            store.init(context, name != null ? name : onDeviceName);
            storeLoaded = true;
        }
    }

    /**
     * After sign-in and on a store switch: the on-device list is read from storage again, and the
     * remote lists of the store left are dropped. With a customer signed in, the on-device list's
     * items then go to the customer's first list on the server (one under the on-device list's
     * name when there is none) and leave the device.
     */
    public void sync(Context context) {
        storeLoaded = false;
        remoteLists = new ArrayList<>();
        loadStore(context, onDeviceName);
        CustomerRepositoryImpl customers = remote.getCustomers();
        List<Wishlist2> device = store.getItems();
        if (customers == null || !customers.isLoggedIn(context) || device == null || device.isEmpty() || device.get(0).getProducts() == null
                || device.get(0).getProducts().isEmpty()) {
            return;
        }
        List<WishlistProductRequest> items = new ArrayList<>(device.get(0).getProducts());
        String storeName = FasciaConfig.getInstance().getStore();
        String customerId = customers.getCustomerId(context);
        RequestContext requestContext = new RequestContext(context);
        load(requestContext, storeName, customerId, null, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> results) {
                if (!results.isEmpty()) {
                    moveToRemote(context, items, results.get(0).getID(), results.get(0).getProducts(), storeName, customerId);
                    return;
                }
                remote.createWishList(requestContext, new WishlistCreateRequest(onDeviceName, false), storeName, customerId, null, new WishListIdListener() {
                    @Override
                    public void onSuccess(String wishListId) {
                        moveToRemote(context, items, wishListId, null, storeName, customerId);
                    }

                    @Override
                    public void onError(int error) {
                    }
                });
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    /**
     * Sends the remote list with the items added, then takes them off the on-device list.
     */
    private void moveToRemote(Context context, List<WishlistProductRequest> items, String wishListId, List<WishlistProductRequest> listed,
                              String storeName, String customerId) {
        List<WishlistPayload.ProductItem> products = new ArrayList<>();
        List<WishlistProductRequest> all = new ArrayList<>(listed != null ? listed : new ArrayList<>());
        all.addAll(items);
        for (WishlistProductRequest item : all) {
            WishlistPayload.ProductSku sku = new WishlistPayload.ProductSku();
            sku.setSku(item.getProduct().getSku());
            WishlistPayload.ProductItem product = new WishlistPayload.ProductItem();
            product.setProduct(sku);
            products.add(product);
        }
        WishlistPayload payload = new WishlistPayload();
        payload.setProducts(products);
        updateWishList(new RequestContext(context), payload, wishListId, storeName, customerId, null, new WishListIdListener() {
            @Override
            public void onSuccess(String id) {
                List<WishlistProductRequest> left = new ArrayList<>(store.getItems().get(0).getProducts());
                for (WishlistProductRequest item : items) {
                    if (item.getProduct().getSku() != null) left = store.removeItem(context, item.getProduct(), left);
                }
                storeLoaded = false;
                loadStore(context, onDeviceName);
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    /**
     * The on-device list first, then, while the customer they were loaded for is signed in, the
     * remote ones. The list is a new one the caller may add to.
     */
    public List<Wishlist2> getWishLists(Context context, String onDeviceName) {
        loadStore(context, onDeviceName);
        List<Wishlist2> lists = new ArrayList<>(store.getItems() != null ? store.getItems() : new ArrayList<>());
        CustomerRepositoryImpl customers = remote.getCustomers();
        if (customers != null && customers.isLoggedIn(context) && customers.getCustomerId(context).equals(remoteListsCustomerId)) lists.addAll(remoteLists);
        return lists;
    }

    public List<Wishlist2> getOrCreateWishList(Context context, String onDeviceName) {
        return getWishLists(context, onDeviceName);
    }

    public Wishlist2 getWishlist(String wishListId) {
        return getWishList(wishListId);
    }

    public boolean isInWishlist(WishItem item) {
        return containsItem(item);
    }

    public void saveWishlist(ConnectivityChecker connectivityChecker, WishlistPayload payload, String wishListId, String storeName,
                             String customerId, String siteId, WishListIdListener listener) {
        updateWishList(connectivityChecker, payload, wishListId, storeName, customerId, siteId, listener);
    }

    public Wishlist2 getWishList(String wishListId) {
        for (Wishlist2 list : remoteLists) {
            if (wishListId != null && wishListId.equals(list.getID())) {
                return list;
            }
        }
        return null;
    }

    /**
     * Whether the on-device list holds the product (in any size).
     */
    public boolean containsItem(WishItem item) {
        return storeLoaded && store.containsItem(item);
    }

    /**
     * Whether the on-device list holds a size of the product of the plu.
     */
    public boolean contains(String plu) {
        if (storeLoaded && store.getItems() != null) {
            for (Wishlist2 list : store.getItems()) {
                for (int i = 0; list.getProducts() != null && i < list.getProducts().size(); i++) {
                    String sku = list.getProducts().get(i).getProduct().getSku();
                    if (sku != null && plu != null && (sku.equals(plu) || sku.startsWith(plu + "."))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void addItem(Context context, WishItem item, String onDeviceName, boolean imageUrlSet) {
        loadStore(context, onDeviceName);
        store.addItem(context, item, onDeviceName, imageUrlSet);
    }

    /**
     * Loads the signed-in customer's remote lists; the listener hears the on-device and remote
     * lists together.
     */
    public void load(ConnectivityChecker connectivityChecker, Context context, String customerId, String siteId, String onDeviceName,
                     WishListListener listener) {
        loadStore(context, onDeviceName);
        if (customerId == null || customerId.isEmpty()) {
            listener.onSuccess(getWishLists(context, onDeviceName));
            return;
        }
        // the site ID is the store's
        remote.getWishList(connectivityChecker, siteId, customerId, null, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> results) {
                remoteLists = results != null ? results : new ArrayList<>();
                remoteListsCustomerId = customerId;
                listener.onSuccess(getWishLists(context, onDeviceName));
            }

            @Override
            public void onError(int error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Loads the signed-in customer's remote lists of the store; the listener hears them alone.
     */
    public void load(ConnectivityChecker connectivityChecker, String storeName, String customerId, String siteId, WishListListener listener) {
        remote.getWishList(connectivityChecker, storeName, customerId, null, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> results) {
                remoteLists = results != null ? results : new ArrayList<>();
                remoteListsCustomerId = customerId;
                listener.onSuccess(remoteLists);
            }

            @Override
            public void onError(int error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Sends the remote list with its new products; the listener hears the list's id.
     */
    public void updateWishList(ConnectivityChecker connectivityChecker, WishlistPayload payload, String wishListId, String storeName,
                               String customerId, String siteId, WishListIdListener listener) {
        remote.addItem(connectivityChecker, payload, wishListId, storeName, customerId, null, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> results) {
                listener.onSuccess(wishListId);
            }

            @Override
            public void onError(int error) {
                listener.onError(error);
            }
        });
    }
}
