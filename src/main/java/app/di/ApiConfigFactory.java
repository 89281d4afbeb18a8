/*
 * Dagger factory with no dependencies that supplies the Interceptor built by
 * NetworkModule2.INSTANCE.createLoggingInterceptor and rejects a null result.
 */
package app.di;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigFactory implements Factory<Interceptor> {
    @Override
    public Interceptor get() {
        return provideApiConfig();
    }

    public static Interceptor provideApiConfig() {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createLoggingInterceptor());
    }

}
