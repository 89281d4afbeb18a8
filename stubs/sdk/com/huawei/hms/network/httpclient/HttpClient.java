// Stand-in for Huawei Network Kit's HttpClient (not served): an OkHttp client with the given settings.
package com.huawei.hms.network.httpclient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClient {

    final OkHttpClient okHttpClient;
    final int retryTimeOnConnectionFailure;

    HttpClient(OkHttpClient okHttpClient, int retryTimeOnConnectionFailure) {
        this.okHttpClient = okHttpClient;
        this.retryTimeOnConnectionFailure = retryTimeOnConnectionFailure;
    }

    /** Runs a request, repeating it up to retryTimeOnConnectionFailure more times while the connection fails. */
    public okhttp3.Response execute(okhttp3.Request request) throws java.io.IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                // Takes an OkHttp request directly; Network Kit's HttpClient instead runs its own
                // Request type through newSubmit and the Submit it returns.
                return okHttpClient.newCall(request).execute();
            } catch (java.io.IOException e) {
                if (attempt >= retryTimeOnConnectionFailure) {
                    throw e;
                }
            }
        }
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(false);
        private int retries;

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        /** Milliseconds. */
        public Builder connectTimeout(int timeout) {
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            retries = times;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            builder.hostnameVerifier(verifier);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build(), retries);
        }
    }
}
