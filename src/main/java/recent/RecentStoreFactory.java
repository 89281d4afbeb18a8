package recent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the recently viewed products are kept: the app's own preferences file for them.
 */
public class RecentStoreFactory {

    private static RecentStoreFactory instance;

    public static synchronized RecentStoreFactory getInstance() {
        if (instance == null) {
            instance = new RecentStoreFactory();
        }
        return instance;
    }

    public SharedPreferences open(Context context) {
        return context.getSharedPreferences("RecentProducts", Context.MODE_PRIVATE);
    }
}
