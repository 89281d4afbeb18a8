/*
 * Supplies the red primary color and fastflame drawable, with null secondary color and title; it
 * returns the same values as GoingFastBasket.
 */
package com.jd.vallario.ui.taggstar.config.plp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class GoingFastPLP implements TagConfig {
    @Override
    public Integer getPrimaryColor() {
        return R.color.taggstar_red;
    }

    @Override
    public Integer getSecondaryColor() {
        return null;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.fastflame;
    }

    @Override
    public Integer getTitle() {
        return null;
    }
}
