/*
 * Supplies the layout resource used for the carousel module view.
 */
package com.jd.vallario.ui.home.tab.module.carousel;

import com.size.R;

public final class CarouselModuleConfig {
    public int getLayoutId(){
        return R.layout.view_home_carousel_module;
    }
}
