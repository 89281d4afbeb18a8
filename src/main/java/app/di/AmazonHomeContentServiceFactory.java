/*
 * Dagger factory for the Amazon home content service. get asks the injected Retrofit provider for
 * an instance and passes it to the static provide method, which leaves the build to
 * NetworkModule2.INSTANCE.
 */
package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonHomeContentServiceFactory implements Factory<AmazonHomeContentService> {
    private final Provider<Retrofit> contentRetrofitProvider;

    public AmazonHomeContentServiceFactory(Provider<Retrofit> contentRetrofitProvider) {
        this.contentRetrofitProvider = contentRetrofitProvider;
    }

    @Override
    public AmazonHomeContentService get() {
        // The provider is asked again on every get, so whether the same Retrofit comes back is up
        // to the provider's binding.
        return provideAmazonHomeContentService(contentRetrofitProvider.get());
    }

    /**
     * Builds the Amazon home content service from the content Retrofit through
     * NetworkModule2.INSTANCE.
     */
    public static AmazonHomeContentService provideAmazonHomeContentService(Retrofit contentRetrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createAmazonHomeContentService(contentRetrofit));
    }

}
