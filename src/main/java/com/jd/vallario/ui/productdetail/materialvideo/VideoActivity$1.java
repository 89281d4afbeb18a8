package com.jd.vallario.ui.productdetail.materialvideo;

import cast.framework.CastStateObserver;

class VideoActivity$1 implements CastStateObserver {

    final VideoActivity videoActivity;

    VideoActivity$1(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onCastStateChanged(int i) {
        // State value 1 is ignored. Every other cast state goes to handleCastState.
        if(i == 1) {
            return;
        } else
        {
            videoActivity.handleCastState();
            return;
        }
    }
}
