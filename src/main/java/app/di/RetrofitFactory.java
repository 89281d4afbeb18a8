package app.di;

import com.google.gson.Gson;

import mx.z_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

public final class RetrofitFactory implements c_2<Retrofit> {

    /**
     * Builds the content Retrofit, separate from the content V2 Retrofit in ApiRetrofitFactory.
     */
    public static Retrofit provideRetrofit(Gson gson, z_2 httpClient) {
        return f_2.d(NetworkModule2.instance.createContentRetrofit(gson, httpClient));
    }

}
