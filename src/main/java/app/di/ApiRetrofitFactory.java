package app.di;

import com.google.gson.Gson;

import mx.z_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

public final class ApiRetrofitFactory implements c_2<Retrofit> {

    /**
     * Builds the content V2 Retrofit, not the one from RetrofitFactory.
     */
    public static Retrofit provideApiRetrofit(Gson gson, z_2 httpClient) {
        return f_2.d(NetworkModule2.instance.createContentV2Retrofit(gson, httpClient));
    }

}
