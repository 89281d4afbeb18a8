/*
 * Pairs the given TagConfig with the tagg_star_layout_without_message layout; LargeTag differs
 * only in using the layout with a message.
 */
package com.jd.vallario.ui.taggstar.config.tags;

import com.jd.vallario.ui.taggstar.config.Tag;
import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.size.R;

public final class SmallTag implements Tag {

    private TagConfig config;

    public SmallTag(TagConfig config) {
        this.config = config;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tagg_star_layout_without_message;
    }

    @Override
    public TagConfig getConfiguration() {
        return this.config;
    }

}
