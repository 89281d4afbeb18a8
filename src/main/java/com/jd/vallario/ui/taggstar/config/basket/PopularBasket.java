/*
 * Supplies the blue primary color and people drawable, returning null for secondary color and
 * title; every getter returns the same value as PopularPLP.
 */
package com.jd.vallario.ui.taggstar.config.basket;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class PopularBasket implements TagConfig {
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
