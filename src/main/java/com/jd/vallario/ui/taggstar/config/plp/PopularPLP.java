/*
 * Supplies the blue primary color and people drawable, with null secondary color and title; it
 * returns the same values as PopularBasket.
 */
package com.jd.vallario.ui.taggstar.config.plp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class PopularPLP implements TagConfig {
    @Override
    public Integer getPrimaryColor() {
        return R.color.taggstar_blue;
    }

    @Override
    public Integer getSecondaryColor() {
        return null;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.people;
    }

    @Override
    public Integer getTitle() {
        return null;
    }

}
