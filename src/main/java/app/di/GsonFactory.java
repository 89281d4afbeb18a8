/*
 * Dagger factory with no inputs that supplies the Gson instance, with a null result from the
 * module rejected by checkNotNullFromProvides.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    @Override
    public Gson get() {
        return provideGson();
    }

    /**
     * Takes no inputs; the Gson comes from NetworkModule2.INSTANCE.createGson.
     */
    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createGson());
    }

}
