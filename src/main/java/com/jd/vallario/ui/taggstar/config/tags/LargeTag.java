/*
 * Pairs the given TagConfig with the tagg_star_layout_with_message layout; SmallTag differs only
 * in using the layout without a message.
 */
package com.jd.vallario.ui.taggstar.config.tags;

import com.jd.vallario.ui.taggstar.config.Tag;
import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class LargeTag implements Tag {

    private TagConfig config;

    public LargeTag(TagConfig config) {
        this.config = config;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tagg_star_layout_with_message;
    }

    @Override
    public TagConfig getConfiguration() {
        return this.config;
    }

}
