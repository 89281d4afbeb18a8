package com.jd.vallario.ui.taggstar.config;

/**
 * The configuration of a tag that is not shown: it has no colours, icon or title.
 */
public final class DefaultConfig implements TagConfig {
    @Override
    public Integer getPrimaryColor() {
        return null;
    }

    @Override
    public Integer getSecondaryColor() {
        return null;
    }

    @Override
    public Integer getIcon() {
        return null;
    }

    @Override
    public Integer getTitle() {
        return null;
    }
}
