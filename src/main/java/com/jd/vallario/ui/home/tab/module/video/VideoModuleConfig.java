/*
 * Supplies the layout resource used for the video module view.
 */
package com.jd.vallario.ui.home.tab.module.video;

import com.size.R;

public final class VideoModuleConfig {
    public int getLayoutId(){
        return R.layout.view_home_video_module;
    }
}
