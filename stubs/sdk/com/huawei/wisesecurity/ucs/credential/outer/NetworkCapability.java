// Stand-in for Huawei UCS credential's NetworkCapability (not served): the network that the app hands to the credential SDK.
package com.huawei.wisesecurity.ucs.credential.outer;

import java.io.IOException;

public interface NetworkCapability {
    /** May throw the credential SDK's exception when the network cannot be set up. */
    void initConfig(int timeout, int retryTimes) throws Exception;

    NetworkResponse get(NetworkRequest request) throws IOException;

    NetworkResponse post(NetworkRequest request) throws IOException;
}
