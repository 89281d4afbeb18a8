package provider;

import android.content.Context;

/**
 * The application's context, for parts that outlive any screen.
 */
public class AppContextProvider {
    public final Context context;

    public AppContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
