package app.util;

import android.content.Context;

import com.vallario.data.extras.CustomerRepository;

import java.util.UUID;

/**
 * The in-store session of this process: whether in-store mode is on, the chosen store, the order
 * being collected and the session id that try-on requests are grouped under. The customer comes
 * from the signed-in session.
 */
public final class InstoreSessionManager {
    public static final InstoreSessionManager instance = new InstoreSessionManager();
    public static final String PREF_NAME = "instore_mode";
    public static final int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String STORE_ID_KEY = "instore_store_id";

    private static boolean instoreModeActive;
    private static String storeId;
    private static String storeName;
    private static String orderId;
    private static String sessionId;

    private InstoreSessionManager() {
    }

    public static synchronized boolean isInstoreModeActive() {
        return instoreModeActive;
    }

    /**
     * Turning the mode on starts a new try-on session; turning it off ends it.
     */
    public static synchronized void setInstoreModeActive(boolean active) {
        if (active && !instoreModeActive) {
            sessionId = UUID.randomUUID().toString();
        } else if (!active) {
            sessionId = null;
        }
        instoreModeActive = active;
    }

    public static void setInstoreModeEnabled(boolean enabled) {
        setInstoreModeActive(enabled);
    }

    public static synchronized String getSessionId() {
        return sessionId;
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

    public static synchronized String getOrderId() {
        return orderId;
    }

    public static synchronized void setOrderId(String id) {
        orderId = id;
    }

    public static String getCustomerId(Context context) {
        return CustomerRepository.INSTANCE.getCustomerId(context);
    }

    public static String getUserId(Context context) {
        return getCustomerId(context);
    }

    public static String getUserToken(Context context) {
        return CustomerRepository.INSTANCE.getAccessToken(context);
    }
}
