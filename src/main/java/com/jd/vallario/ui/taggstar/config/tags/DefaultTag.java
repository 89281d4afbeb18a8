/*
 * Holds the TagConfig given to its constructor and returns it unchanged; a null config is stored
 * as is.
 */
package com.jd.vallario.ui.taggstar.config.tags;

import com.jd.vallario.ui.taggstar.config.Tag;
import com.jd.vallario.ui.taggstar.config.TagConfig;

public final class DefaultTag implements Tag {

    private TagConfig config;

    public DefaultTag(TagConfig config) {
        this.config = config;
    }

    @Override
    public int getLayoutResId() {
        // Returns -1, not an R.layout id like the other Tag types.
        return -1;
    }

    @Override
    public TagConfig getConfiguration() {
        return this.config;
    }

}
