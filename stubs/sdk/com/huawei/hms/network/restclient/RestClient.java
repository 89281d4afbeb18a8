// Stand-in for Huawei Network Kit's RestClient (not served): turns an annotated interface into OkHttp calls; bodies are text.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class RestClient {

    private final HttpClient httpClient;

    RestClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Each non-Object method returns a Submit of the reply text, whatever type it declares;
        // Network Kit's RestClient converts bodies through converter factories added to its
        // builder.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args)
                        : (Submit<String>) () -> execute(toRequest(method, args)));
    }

    private Request toRequest(Method method, Object[] args) {
        Request.Builder request = new Request.Builder();
        String body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    // The @Url argument is the whole URL; unlike Network Kit's builder, this one
                    // takes no base URL.
                    request.url((String) args[i]);
                } else if (annotation instanceof HeaderMap && args[i] != null) {
                    for (Map.Entry<?, ?> header : ((Map<?, ?>) args[i]).entrySet()) {
                        request.addHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                    }
                } else if (annotation instanceof Body) {
                    body = args[i] == null ? "" : String.valueOf(args[i]);
                }
            }
        }
        if (method.isAnnotationPresent(POST.class)) {
            request.post(RequestBody.create(body == null ? "" : body, null));
        }
        return request.build();
    }

    private Response<String> execute(Request request) throws java.io.IOException {
        try (okhttp3.Response response = httpClient.execute(request)) {
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            return response.isSuccessful()
                    ? new Response<>(response.code(), response.headers().toMultimap(),
                            new String(bytes, StandardCharsets.UTF_8), null)
                    : new Response<>(response.code(), response.headers().toMultimap(), null, new ResponseBody(bytes));
        }
    }

    public static class Builder {
        private HttpClient httpClient;

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public RestClient build() {
            return new RestClient(httpClient != null ? httpClient : new HttpClient.Builder().build());
        }
    }
}
