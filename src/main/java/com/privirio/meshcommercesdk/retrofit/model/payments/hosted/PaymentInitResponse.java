package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A payment that has been started, by its ID; its first link is the page the shopper is sent to.
 */
public class PaymentInitResponse {
    @SerializedName("ID")
    private String id;
    @SerializedName("links")
    private List<Link> links;

    public String getId() {
        return id;
    }

    public List<Link> getLinks() {
        return links;
    }

    public static class Link {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
