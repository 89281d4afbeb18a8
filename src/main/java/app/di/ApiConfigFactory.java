package app.di;

import mx.w_2;

import uv.c_2;
import uv.f_2;

public final class ApiConfigFactory implements c_2<w_2> {

    /**
     * Supplies the logging interceptor from NetworkModule2; this needs no inputs.
     */
    public static w_2 provideApiConfig() {
        return f_2.d(NetworkModule2.instance.createLoggingInterceptor());
    }

}
