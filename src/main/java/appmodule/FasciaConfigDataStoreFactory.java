package appmodule;

import android.content.Context;

import com.vallario.data.repositories.config.FasciaConfigDataStore;

/**
 * The settings of the store the app is on.
 */
public final class FasciaConfigDataStoreFactory {
    public static FasciaConfigDataStore fasciaConfigDataStore(Context context) {
        return new FasciaConfigDataStore(context);
    }
}
