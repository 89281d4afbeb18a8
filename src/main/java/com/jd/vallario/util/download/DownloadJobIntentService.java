/*
 * Downloads one URL into a local file as queued background work, then reports to the caller's
 * ResultReceiver. onHandleWork reads its extras, reopens the connection once at the Location
 * header on a 301 or 302 reply, and streams the body into the path of "fileUri". It writes only
 * when that file is new and deletes it if the write fails. Errors go to Diagnostics, and result
 * code 8344 with progress 100 is sent either way.
 */
package com.jd.vallario.util.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import app.log.Diagnostics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class DownloadJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // These reads sit outside the try, so anything they throw skips both Diagnostics and the
        // final receiver call.
        String url = intent.getStringExtra("url");
        ResultReceiver resultReceiver = intent.getParcelableExtra("receiver");
        Uri uri = Uri.parse(intent.getStringExtra("fileUri"));

        try
        {
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(new URL(url).openConnection()));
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
            // Timeouts for the final connection: 5000 ms to connect and 120000 ms (two
            // minutes) between reads.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(120000);
            try
            {
                urlConnection.connect();
                byte[] buf = new byte[1024];
                int bytesRead;
                try (InputStream stream = urlConnection.getInputStream())
                {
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
                            // Deleting the partial file lets a later attempt pass createNewFile
                            // again, and the rethrow hands the error to the outer catch for
                            // Diagnostics.
                            file.delete();
                            throw e;
                        }
                    }
                }
            }
            finally
            {
                urlConnection.disconnect();
            }
        }
        catch (Exception e) {
            Diagnostics.recordException(e, true);
        }

        // The receiver gets the same code and progress on success, on failure or when the file
        // already existed, so it cannot tell these apart.
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        resultReceiver.send(8344, bundle);
    }

    /**
     * Work for this class is always enqueued with job id 1000, and the intent must carry the
     * "url", "receiver" and "fileUri" extras that onHandleWork reads.
     */
    public static void enqueueDownload(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, DownloadJobIntentService.class, 1000, intent);
    }
}
