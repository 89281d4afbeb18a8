package com.privirio.meshcommercesdk.retrofit.model.nav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How a banner navigates: whether its target needs a signed-in customer.
 */
public class NavigationOptions {

    @SerializedName("loginRequired")
    @Expose
    private boolean loginRequired;

    public boolean isLoginRequired() {
        return loginRequired;
    }
}
