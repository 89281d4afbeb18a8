/*
 * Dagger factory for a Retrofit built by NetworkModule2.INSTANCE.createContentV2Retrofit from a
 * Gson and an OkHttpClient, each taken from its own provider on every get.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public ApiRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Retrofit get() {
        // The Gson provider is called before the client provider. The static method throws a
        // NullPointerException if the module returns null, so null never reaches an injection
        // site.
        return provideApiRetrofit(gsonProvider.get(), httpClientProvider.get());
    }

    public static Retrofit provideApiRetrofit(Gson gson, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createContentV2Retrofit(gson, httpClient));
    }

}
