/*
 * A VideoView that fills whatever size its layout specs allow and ignores the video's aspect
 * ratio, so the picture stretches.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class StretchVideoView extends VideoView {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With exact or at-most specs this takes the spec size, and with unspecified specs it
        // takes 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public StretchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
