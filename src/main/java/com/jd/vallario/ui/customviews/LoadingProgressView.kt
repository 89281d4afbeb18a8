package com.jd.vallario.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import app.config2.FasciaConfig
import com.bumptech.glide.Glide
import com.jd.vallario.ui.ProgressSpinnerGrey
import com.size.R

/**
 * Loading progress view.
 */
class LoadingProgressView : RelativeLayout {
    /**
     * Constructor used when inflating [LoadingProgressView] from a layout.
     *
     * @param context Context
     * @param attrs layout attributes
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating into this view attaches the layout as its children, so the id lookups below
        // search inside it.
        inflate(context, R.layout.loading_progress_view, this)
        val gifView = findViewById<ImageView>(R.id.gifView)
        val progressSpinner = findViewById<ProgressSpinnerGrey>(R.id.progressSpinner)
        // replacing default android loader with fascia app provided asset
        if (FasciaConfig.getInstance().isCustomLoader) {
            // Both branches set both views, so exactly one loading indicator is ever visible
            // whatever the layout defaults are.
            progressSpinner.visibility = GONE
            gifView.visibility = VISIBLE
            // Glide loads the loader drawable into the image view, bound to this view's context.
            Glide.with(context).load(R.drawable.loader).into(gifView)
        } else {
            gifView.visibility = GONE
            progressSpinner.visibility = VISIBLE
        }
    }
}
