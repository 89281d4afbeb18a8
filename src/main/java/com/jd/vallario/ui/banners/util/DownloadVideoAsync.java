/*
 * Runs in the background, copying the banner's video URL into a .part file and then renaming it to
 * <banner ID>.mp4. The result is true only when the copy finishes and the rename succeeds.
 */
package com.jd.vallario.ui.banners.util;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.config.ContentBanner;
import app.log.Diagnostics;

/**
 * Saves a video banner's video as <banner ID>.mp4 in the media directory, so later shows play the
 * file instead of streaming. A failed download leaves no partial file.
 */
public class DownloadVideoAsync extends AsyncTask<ContentBanner, Void, Boolean> {
    private final ContentBanner banner;
    private final File mediaDirectory;

    public DownloadVideoAsync(ContentBanner banner, File mediaDirectory) {
        this.banner = banner;
        this.mediaDirectory = mediaDirectory;
    }

    @Override
    protected Boolean doInBackground(ContentBanner... banners) {
        File target = new File(mediaDirectory, banner.getID() + ".mp4");
        // Writing to a separate .part name keeps a half-written file from ever carrying the .mp4
        // name.
        File partial = new File(mediaDirectory, banner.getID() + ".part");
        try (InputStream in = new BufferedInputStream(new URL(banner.getVideo()).openStream());
             OutputStream out = new FileOutputStream(partial)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Diagnostics.recordException(e, true);
            // The exception is recorded, then the partial file is deleted and false is returned.
            partial.delete();
            return false;
        }
        // The result is whatever renameTo reports.
        return partial.renameTo(target);
    }
}
