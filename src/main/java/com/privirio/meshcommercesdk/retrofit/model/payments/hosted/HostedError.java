package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * One error of a failed payment call: the HTTP-style code, the API's own code and its error number.
 */
public class HostedError {
    @SerializedName("code")
    private Integer status;
    @SerializedName("internalCode")
    private String code;
    @SerializedName("errorCode")
    private int errorCode;

    public Integer getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
