/*
 * Supplies a white primary color over the taggstar_pdp_background secondary color, the in-demand
 * white icon and the in-demand title string; none of its getters return null.
 */
package com.jd.vallario.ui.taggstar.config.pdp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class InDemandPDP implements TagConfig {
    @Override
    public Integer getPrimaryColor() {
        return R.color.white;
    }

    @Override
    public Integer getSecondaryColor() {
        return R.color.taggstar_pdp_background;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_in_demand_white;
    }

    @Override
    public Integer getTitle() {
        return R.string.tagg_star_title_indemand;
    }

}
