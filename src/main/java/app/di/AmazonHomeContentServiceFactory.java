package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

public final class AmazonHomeContentServiceFactory implements c_2<AmazonHomeContentService> {

    /**
     * Builds the Amazon home content service from the content Retrofit through
     * NetworkModule2.instance.
     */
    public static AmazonHomeContentService provideAmazonHomeContentService(Retrofit contentRetrofit) {
        return f_2.d(NetworkModule2.instance.createAmazonHomeContentService(contentRetrofit));
    }

}
