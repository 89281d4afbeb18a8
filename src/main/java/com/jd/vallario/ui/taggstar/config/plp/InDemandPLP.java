/*
 * Supplies the orange primary color and fastbag drawable, with null secondary color and title; it
 * returns the same values as InDemandBasket.
 */
package com.jd.vallario.ui.taggstar.config.plp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class InDemandPLP implements TagConfig {

    @Override
    public Integer getPrimaryColor() {
        return R.color.taggstar_orange;
    }

    @Override
    public Integer getSecondaryColor() {
        return null;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.fastbag;
    }

    @Override
    public Integer getTitle() {
        return null;
    }

}
