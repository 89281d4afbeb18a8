package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

public final class HomeContentServiceFactory implements c_2<HomeContentService> {

    /**
     * The home content service is built from whichever Retrofit is passed in.
     */
    public static HomeContentService provideHomeContentService(Retrofit retrofit) {
        return f_2.d(NetworkModule2.instance.createHomeContentService(retrofit));
    }

}
