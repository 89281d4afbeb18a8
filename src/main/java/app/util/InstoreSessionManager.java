package app.util;

import android.content.Context;

import com.vallario.data.common.RandomIDGeneratorDefault;
import com.vallario.data.common.UniqueUserIDGeneratorDefault;
import com.vallario.data.extras.CustomerRepository;

/**
 * The in-store session of this process: whether in-store mode is on and the chosen store, which the
 * session's try-on requests are asked under (as its session id and, on the store home, its order id).
 * The user is the signed-in customer, or the device's own user id that try-on requests of a shopper
 * without an account are made under.
 */
public final class InstoreSessionManager {
    public static final InstoreSessionManager instance = new InstoreSessionManager();
    public static final String PREF_NAME = "instore_mode";
    public static final int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String STORE_ID_KEY = "instore_store_id";

    private static boolean instoreModeActive;
    private static String storeId;
    private static String storeName;

    private InstoreSessionManager() {
    }

    public static synchronized boolean isInstoreModeActive() {
        return instoreModeActive;
    }

    public static synchronized void setInstoreModeActive(boolean active) {
        instoreModeActive = active;
    }

    public static void setInstoreModeEnabled(boolean enabled) {
        setInstoreModeActive(enabled);
    }

    public static String getSessionId() {
        return getStoreId();
    }

    public static String getStoreIdKey() {
        return STORE_ID_KEY;
    }

    public static synchronized String getStoreId() {
        return storeId;
    }

    public static synchronized void setStoreId(String id) {
        storeId = id;
    }

    public static void saveStoreId(String id) {
        setStoreId(id);
    }

    /**
     * The store chosen for in-store mode, or null before one is chosen.
     */
    public static String getSelectedStoreId() {
        return getStoreId();
    }

    public static String getCurrentStoreId() {
        return getStoreId();
    }

    /**
     * The code of the chosen store, as saveStoreId keeps it.
     */
    public static String getStoreCode(Context context) {
        return getStoreId();
    }

    public static synchronized void setStoreName(String name) {
        storeName = name;
    }

    public static String getOrderId() {
        return getStoreId();
    }

    public static void setOrderId(String id) {
        setStoreId(id);
    }

    public static String getCustomerId(Context context) {
        String customerId = CustomerRepository.INSTANCE.getCustomerId(context);
        return customerId != null ? customerId : new UniqueUserIDGeneratorDefault(context, new RandomIDGeneratorDefault()).getUniqueUserID();
    }

    public static String getUserId(Context context) {
        return getCustomerId(context);
    }

    public static String getUserToken(Context context) {
        return getUserId(context);
    }
}
