package app.di;

import mx.w_2;
import mx.z_2;

import uv.c_2;
import uv.f_2;

public final class ApiClientFactory implements c_2<z_2> {

    /**
     * The HTTP client is built around the logging interceptor supplied here.
     */
    public static z_2 provideApiClient(w_2 loggingInterceptor) {
        return f_2.d(NetworkModule2.instance.createHttpClient(loggingInterceptor));
    }

}
