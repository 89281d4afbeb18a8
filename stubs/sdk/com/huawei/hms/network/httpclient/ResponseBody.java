// Stand-in for Huawei Network Kit's ResponseBody (not served): the bytes of a body, read in full.
package com.huawei.hms.network.httpclient;

public class ResponseBody {

    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }
}
