/*
 * Downloads one URL into a local file on an IntentService worker thread, which handles queued
 * intents one at a time, then reports to the caller's ResultReceiver. It reads the same extras as
 * DownloadJobIntentService and reopens the connection once at the Location header on a 301 or 302
 * reply. It writes the body only into a file that does not exist yet and deletes it if the write
 * fails. Errors are logged and passed to Diagnostics, and result code 8344 with progress 100 is
 * sent either way.
 */
package com.jd.vallario.util.download;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.log.Diagnostics;

@Instrumented
public class DownloadService extends IntentService {

    /**
     * The name is given to the IntentService worker thread.
     */
    public DownloadService() {
        super("DownloadService");
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onHandleIntent(Intent intent) {

        String url = intent.getStringExtra("url");
        ResultReceiver resultReceiver = intent.getParcelableExtra("receiver");
        Uri uri = Uri.parse(intent.getStringExtra("fileUri"));

        // Declared before the try so the finally disconnects whichever connection is current, the
        // first one or the redirect one; it stays null if opening fails.
        HttpURLConnection urlConnection = null;
        try
        {
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(new URL(url).openConnection()));
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(120000);
            urlConnection.connect();
            int status = urlConnection.getResponseCode();
            if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP)
            {
                String Location = urlConnection.getHeaderField("Location");
                urlConnection.disconnect();
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(new URL(Location).openConnection()));
                urlConnection.setInstanceFollowRedirects(false);
            }
            // These timeouts also apply to the final connection: 5000 ms to connect and two minutes
            // between reads.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(120000);
            urlConnection.connect();
            byte[] buf = new byte[1024];
            int bytesRead;
            InputStream stream = urlConnection.getInputStream();
            File file = new File(uri.getPath());
            // Only downloads when the target file does not exist yet
            if (file.createNewFile())
            {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file))
                {
                    while ((bytesRead = stream.read(buf)) != -1)
                    {
                        fileOutputStream.write(buf, 0, bytesRead);
                    }
                    fileOutputStream.flush();
                }
                catch (Exception e)
                {
                    // The partial file is removed so a retry can create it again, and rethrowing
                    // hands the error to the outer catch.
                    file.delete();
                    throw e;
                }
            }
        }
        catch (Exception e) {
            Log.i("DownloadService", "Exception: " + e.getMessage());
            Diagnostics.recordException(e, true);
        }
        finally {
            if (urlConnection != null) urlConnection.disconnect();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        resultReceiver.send(8344, bundle);
    }
}
