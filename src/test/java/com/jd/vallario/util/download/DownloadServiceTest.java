/*
 * Tests the download service by calling its intent handler directly on the test thread. The first
 * test fetches an image from the local shop API server and records the result codes the service
 * sends back. The second test serves a response that breaks off partway, from a raw socket, and
 * checks that no file is left at the target path.
 */
package com.jd.vallario.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A background download writes the file at the given URL to the given path and tells the receiver it is done. */
@RunWith(ShopApi.Runner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheFileAndReportsTheEnd() throws Exception {
        // The name includes the nanosecond clock, so each run gets a fresh path in the temp folder
        // that does not exist beforehand. That is why the later checks on length and existence
        // mean something.
        File target = new File(File.createTempFile("download", ".dir").getParentFile(), "download-" + System.nanoTime() + ".png");
        List<Integer> codes = new ArrayList<>();
        // With a null handler, send calls onReceiveResult on the sending thread itself, so every
        // code is already in the list when onHandleIntent returns.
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

        // Calling onHandleIntent directly, rather than starting the service, runs the whole
        // download on the test thread before the assertions.
        Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);

        assertTrue(target.length() > 0);
        // Exactly one result code is expected, with this value; a second report or a different
        // code fails the test.
        assertEquals(List.of(8344), codes);
        target.delete();
    }

    /** A download whose connection drops halfway leaves no file, so the next download to that path is not skipped. */
    @Test
    public void aDroppedDownloadLeavesNoFile() throws Exception {
        File target = new File(File.createTempFile("download", ".dir").getParentFile(), "download-" + System.nanoTime() + ".png");
        // Port 0 lets the system pick a free port. Try-with-resources closes the server socket
        // only after the serving thread has been joined.
        try (ServerSocket server = new ServerSocket(0)) {
            Thread dropping = new Thread(() -> {
                try (Socket client = server.accept()) {
                    // Reads the request before answering, so the response does not race the
                    // client's write.
                    client.getInputStream().read(new byte[4096]);
                    OutputStream out = client.getOutputStream();
                    // The chunk header announces hex 400, which is 1024 bytes, but only the 17
                    // bytes of text follow. The socket then closes at the end of the try block, so
                    // the body ends short of its declared length.
                    out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\npart of the image".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            dropping.start();
            Intent intent = new Intent()
                    .putExtra("url", "http://localhost:" + server.getLocalPort() + "/images/100101/1.png")
                    .putExtra("fileUri", Uri.fromFile(target).toString())
                    .putExtra("receiver", new ResultReceiver(null));

            Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);
            // Waits until the partial response has been sent and the socket closed, so the file
            // check comes after the failed download.
            dropping.join();
        }

        assertFalse(target.exists());
    }
}
