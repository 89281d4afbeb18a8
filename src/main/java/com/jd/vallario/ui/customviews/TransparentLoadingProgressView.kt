/*
 * Inflates the transparent loading layout and shows one of its two indicators. When the fascia
 * configuration enables a custom loader, it shows the bundled loader drawable, loaded through
 * Glide into the image view; otherwise it shows the grey progress spinner. The choice is made
 * once, in the constructor, so an existing view does not follow a later change to the
 * configuration.
 */
package com.jd.vallario.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import app.config2.FasciaConfig
import com.bumptech.glide.Glide
import com.jd.vallario.ui.ProgressSpinnerGrey
import com.size.R

class TransparentLoadingProgressView : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.transparent_loading_progress_view, this)
        val gifView = findViewById<ImageView>(R.id.gifViewTransparent)
        val progressSpinner = findViewById<ProgressSpinnerGrey>(R.id.progressTransparent)
        // replacing default android loader with fascia app provided asset
        if (FasciaConfig.getInstance().isCustomLoader) {
            progressSpinner.visibility = GONE
            gifView.visibility = VISIBLE
            Glide.with(context).load(R.drawable.loader).into(gifView)
        } else {
            gifView.visibility = GONE
            progressSpinner.visibility = VISIBLE
        }
    }
}
