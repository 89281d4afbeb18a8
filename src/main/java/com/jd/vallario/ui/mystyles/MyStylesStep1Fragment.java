/*
 * First step of entering a photo. It can capture a camera photo into a file it creates, then hands
 * that file's path to MyStylesCropFragment. TakePhotoClickListener calls takePhoto, or first asks
 * for the camera permission with code 1. A successful capture moves on by itself, while
 * NextStepClickListener moves on at any time. photoFile keeps the capture target between takePhoto
 * and goToNextStep.
 */
package com.jd.vallario.ui.mystyles;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.size.R;

import java.io.File;
import java.io.IOException;

import app.log.Diagnostics;
import media.ImageFileCreator;

/**
 * The first step of taking part: take a photo, or go on to pick one, then crop it.
 */
public class MyStylesStep1Fragment extends Fragment {
    /**
     * MyStylesCropFragment reads its argument under the same key.
     */
    static final String ARG_IMAGE_PATH = "imagePath";
    private static final int REQUEST_PHOTO = 2;
    private File photoFile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_styles_step1, container, false);
        view.findViewById(R.id.my_styles_next).setOnClickListener(new NextStepClickListener(this));
        view.findViewById(R.id.my_styles_take_photo).setOnClickListener(new TakePhotoClickListener(this));
        return view;
    }

    void takePhoto() {
        try {
            // If creating the file fails, no camera is started and photoFile keeps any earlier
            // file.
            photoFile = ImageFileCreator.create();
        } catch (IOException e) {
            Diagnostics.recordException(e, true);
            return;
        }
        // The camera app writes into the file through this content URI, using the write grant
        // added below.
        Uri output = FileProvider.getUriForFile(requireContext(), "com.size.provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * The crop step, with the photo just taken when there is one.
     */
    void goToNextStep() {
        MyStylesCropFragment cropFragment = new MyStylesCropFragment();
        Bundle arguments = new Bundle();
        // The file exists empty from the moment takePhoto creates it. A length of 0 means the
        // camera never wrote it, so no path is passed and the crop screen starts empty.
        if (photoFile != null && photoFile.length() > 0) {
            arguments.putString(ARG_IMAGE_PATH, photoFile.getAbsolutePath());
        }
        cropFragment.setArguments(arguments);
        // Back returns to this step from the crop screen, through the manager that holds this
        // fragment.
        getParentFragmentManager().beginTransaction().replace(R.id.content_frame, cropFragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture stays on this step, and the empty file is skipped later by the
        // length check.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            goToNextStep();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches TakePhotoClickListener's request, and a denial does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }
}
