/*
 * Holds one photo at a time in a zoomable view and turns the zoomed region into a new JPEG file. A
 * photo arrives in one of three ways: by path in the ARG_IMAGE_PATH argument, as a camera capture
 * into a file it creates, or as a gallery item copied into a new file. Each way ends in showImage,
 * which sets imageFile and hasImage. The click listeners built in onCreateView call its
 * package-private members, and the crop task cuts imageFile by the zoomed rect and then shows its
 * output in place of the source.
 */
package com.jd.vallario.ui.mystyles;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.customviews.pagerzoom.touchview.TouchImageView;
import com.size.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.log.Diagnostics;
import media.ImageFileCreator;

/**
 * Crops the photo to take part with: the part zoomed into view is what is kept. The photo comes
 * from the camera or the gallery; the cropped photo is then shown in its place.
 */
public class MyStylesCropFragment extends Fragment {
    /**
     * REQUEST_PHOTO and REQUEST_GALLERY tell the two results apart in onActivityResult. The camera
     * permission uses code 1, which arrives separately in onRequestPermissionsResult.
     */
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_GALLERY = 3;

    /**
     * Package-private so that CropReminderAcceptListener can read the zoomed rect from it.
     */
    TouchImageView cropView;
    File imageFile;
    /**
     * PhotoClickListener reads this to decide between removing the photo and capturing a new one.
     */
    boolean hasImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_styles_crop, container, false);
        cropView = view.findViewById(R.id.my_styles_crop_view);
        view.findViewById(R.id.my_styles_photo).setOnClickListener(new PhotoClickListener(this));
        view.findViewById(R.id.my_styles_crop_confirm).setOnClickListener(new CropConfirmClickListener(this));
        view.findViewById(R.id.my_styles_gallery).setOnClickListener(new GalleryClickListener(this));
        // The first step leaves the path out when no photo was taken, and the view then starts
        // empty.
        String path = getArguments() != null ? getArguments().getString(MyStylesStep1Fragment.ARG_IMAGE_PATH) : null;
        if (path != null) {
            showImage(new File(path));
        }
        return view;
    }

    private void showImage(File file) {
        imageFile = file;
        hasImage = true;
        // The zoom is reset before the new bitmap goes in, so the previous photo's zoom does not
        // carry over into the next crop rect.
        cropView.resetZoom();
        cropView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    /**
     * Only the reference is dropped; the file itself stays on disk.
     */
    void removeImage() {
        imageFile = null;
        hasImage = false;
        cropView.setImageDrawable(null);
    }

    void takePhoto() {
        try {
            File file = ImageFileCreator.create();
            // Assigned before the camera starts so that onActivityResult can show the same file.
            // If create throws, imageFile keeps its old value and no camera is started.
            imageFile = file;
            // The camera app writes through this content URI, which the write-grant flag below
            // lets it open.
            Uri output = FileProvider.getUriForFile(requireContext(), "com.size.provider", file);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_PHOTO);
        } catch (IOException e) {
            Diagnostics.recordException(e, true);
        }
    }

    void pickFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of either request are dropped.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera wrote straight into imageFile, so there is nothing to copy.
        if (requestCode == REQUEST_PHOTO && imageFile != null) {
            showImage(imageFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The picked content is copied into a file of its own, because showImage and the crop
            // task work from a file path.
            try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                File copy = ImageFileCreator.create();
                try (OutputStream out = new FileOutputStream(copy)) {
                    // The copy runs in 8192-byte chunks until read returns -1 at the end of the
                    // stream.
                    byte[] buffer = new byte[8192];
                    int read;
                    while (in != null && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                showImage(copy);
            } catch (IOException e) {
                // On an I/O error the current photo stays, and the exception is recorded.
                Diagnostics.recordException(e, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches PhotoClickListener's request. A denial, or an empty result from a
        // dismissed dialog, does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    /**
     * Cuts the given part (fractions of the width and height) out of the photo into a new file,
     * then shows it.
     */
    class GenerateCroppedImageTask extends AsyncTask<Void, Void, File> {
        /**
         * May be null when no photo is loaded, and doInBackground then returns null.
         */
        private final File source;
        /**
         * The rect is in fractions of width and height. Bitmap 1000×800 with rect (0.1, 0.25, 0.6,
         * 0.75) gives left 100, top 200, width 500 and height 400.
         */
        private final RectF rect;

        GenerateCroppedImageTask(File source, RectF rect) {
            this.source = source;
            this.rect = rect;
        }

        @Override
        protected File doInBackground(Void... voids) {
            Bitmap bitmap = source != null ? BitmapFactory.decodeFile(source.getAbsolutePath()) : null;
            // An undecodable or missing source gives null, and onPostExecute then leaves the view
            // alone.
            if (bitmap == null) {
                return null;
            }
            int left = Math.round(rect.left * bitmap.getWidth());
            int top = Math.round(rect.top * bitmap.getHeight());
            // Math.max keeps a very thin rect at least one pixel wide and high, which createBitmap
            // requires.
            int width = Math.max(1, Math.round(rect.width() * bitmap.getWidth()));
            int height = Math.max(1, Math.round(rect.height() * bitmap.getHeight()));
            // Math.min keeps the region inside the bitmap: left 900 with width 200 on a 1000-wide
            // bitmap is cut to 100.
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.min(width, bitmap.getWidth() - left),
                    Math.min(height, bitmap.getHeight() - top));
            try {
                File out = ImageFileCreator.create();
                try (OutputStream stream = new FileOutputStream(out)) {
                    // The cut is written as a new JPEG at quality 90, and the source file is not
                    // changed.
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                return out;
            } catch (IOException e) {
                Diagnostics.recordException(e, true);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File croppedFile) {
            // A fragment that is no longer attached does not take the result.
            if (croppedFile != null && isAdded()) {
                showImage(croppedFile);
            }
        }
    }
}
