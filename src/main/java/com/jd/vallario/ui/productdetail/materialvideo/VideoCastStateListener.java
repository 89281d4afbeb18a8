/*
 * Forwards cast state changes to the activity, except state 1, which it ignores.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import com.google.android.gms.cast.framework.CastStateListener;

class VideoCastStateListener implements CastStateListener {

    final VideoActivity videoActivity;

    VideoCastStateListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onCastStateChanged(int i) {
        // Any state other than 1, including repeats of the same state, reaches handleCastState.
        if(i == 1) {
            return;
        } else
        {
            videoActivity.handleCastState();
            return;
        }
    }
}
