/*
 * Dagger factory for the OkHttpClient. get pulls an Interceptor from its provider, and the static
 * method hands it to NetworkModule2.INSTANCE.createHttpClient, throwing a NullPointerException if
 * that returns null.
 */
package app.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<OkHttpClient> {
    private final Provider<Interceptor> loggingInterceptorProvider;

    public ApiClientFactory(Provider<Interceptor> loggingInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // A fresh Interceptor is requested from the provider on each get.
        return provideApiClient(loggingInterceptorProvider.get());
    }

    public static OkHttpClient provideApiClient(Interceptor loggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createHttpClient(loggingInterceptor));
    }

}
