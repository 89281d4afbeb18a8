package com.jd.vallario.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A background download writes the file at the given URL to the given path and tells the receiver it is done. */
@RunWith(ShopApi.Runner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheFileAndReportsTheEnd() throws Exception {
        File target = new File(File.createTempFile("download", ".dir").getParentFile(), "download-" + System.nanoTime() + ".png");
        List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        Intent intent = new Intent()
                .putExtra("url", ShopApi.baseUrl() + "images/100101/1.png")
                .putExtra("fileUri", Uri.fromFile(target).toString())
                .putExtra("receiver", receiver);

        Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);

        assertTrue(target.length() > 0);
        assertEquals(List.of(8344), codes);
        target.delete();
    }
}
