/*
 * Receives the download services' results through the Handler passed in; result code 8344, the
 * only one it checks, carries the completion value under "progress".
 */
package com.jd.vallario.util.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class DownloadReceiver extends ResultReceiver {

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 8344) {
            int progress = resultData.getInt("progress"); //get the progress
        }
    }

    @SuppressLint("RestrictedApi")
    public DownloadReceiver(Handler handler) {
        super(handler);
    }
}
