/*
 * Supplies the layout resource used for the button module view.
 */
package com.jd.vallario.ui.home.tab.module.button;

import com.size.R;

public final class ButtonModuleConfig {
    public int getLayoutId(){
        return R.layout.view_home_button_module;
    }
}
