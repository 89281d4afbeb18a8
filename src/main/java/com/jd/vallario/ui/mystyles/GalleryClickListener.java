/*
 * Connects the crop screen's gallery button to the fragment. The fragment opens a picker for any
 * image type and copies the chosen image into a file of its own.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    GalleryClickListener(MyStylesCropFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Every click goes straight to pickFromGallery.
     */
    public void onClick(View view) {
        fragment.pickFromGallery();
    }
}
