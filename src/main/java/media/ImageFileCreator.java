/*
 * Creates an empty ".jpg" file in the public pictures directory, named from "JPEG_" and a
 * timestamp to the second, making that directory first when it is missing.
 */
package media;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A new, empty file in the pictures directory for a photo the camera takes.
 */
public final class ImageFileCreator {

    private ImageFileCreator() {
    }

    public static File create() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A directory that is missing and can't be made becomes an IOException here rather than a
        // failure inside createTempFile.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("No pictures directory: " + directory);
        }
        // createTempFile puts random characters between prefix and suffix, so two photos taken in
        // the same second still get distinct files.
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", directory);
    }
}
