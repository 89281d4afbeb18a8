/*
 * Supplies the layout resource used for the image module view.
 */
package com.jd.vallario.ui.home.tab.module.image;

import com.size.R;

public final class ImageModuleConfig {

    public int getLayoutId(){
        return R.layout.view_home_image_module;
    }
}
