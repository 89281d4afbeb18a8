package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a payment; while it is STARTED, the redirect holds the page that continues it.
 */
public class HostedStatusResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("redirect")
    private Redirect redirect;

    public String getStatus() {
        return status;
    }

    public Redirect getRedirect() {
        return redirect;
    }

    public static class Redirect {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
