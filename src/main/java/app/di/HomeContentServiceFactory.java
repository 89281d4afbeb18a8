/*
 * Dagger factory for the HomeContentService, which NetworkModule2.INSTANCE creates from a Retrofit
 * fetched from its provider on each get; a null result is rejected.
 */
package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeContentServiceFactory implements Factory<HomeContentService> {
    private final Provider<Retrofit> retrofitProvider;

    public HomeContentServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HomeContentService get() {
        return provideHomeContentService(retrofitProvider.get());
    }

    /**
     * Both RetrofitFactory and ApiRetrofitFactory supply the Retrofit type, so the binding the
     * graph picks decides which configuration this service is built on.
     */
    public static HomeContentService provideHomeContentService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createHomeContentService(retrofit));
    }

}
