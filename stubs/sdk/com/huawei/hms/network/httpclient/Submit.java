// Stand-in for Huawei Network Kit's Submit (not served).
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public interface Submit<T> {
    Response<T> execute() throws IOException;
}
