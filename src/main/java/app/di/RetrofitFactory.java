/*
 * Dagger factory for a Retrofit made by NetworkModule2.INSTANCE.createContentRetrofit from a Gson
 * and an OkHttpClient fetched on each get. It matches ApiRetrofitFactory except for the module
 * method it calls.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public RetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(gsonProvider.get(), httpClientProvider.get());
    }

    public static Retrofit provideRetrofit(Gson gson, OkHttpClient httpClient) {
        // A null from the module throws here rather than being injected.
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createContentRetrofit(gson, httpClient));
    }

}
