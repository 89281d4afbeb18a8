package app.di;

import com.google.gson.Gson;

import uv.c_2;
import uv.f_2;

public final class GsonFactory implements c_2<Gson> {

    /**
     * Takes no inputs; the Gson comes from NetworkModule2.instance.createGson.
     */
    public static Gson provideGson() {
        return f_2.d(NetworkModule2.instance.createGson());
    }

}
