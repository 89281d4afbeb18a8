// Stand-in for Huawei Network Kit's NetworkKit (not served): needs no set-up; requests go through OkHttp.
package com.huawei.hms.network;

import android.content.Context;

public class NetworkKit {

    private NetworkKit() {
    }

    public static void init(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public abstract static class Callback {
        public abstract void onResult(boolean status);
    }
}
