package com.jd.vallario.ui.taggstar.config;

/**
 * The look of a tag: colour, background colour, icon and title resources, each null when the tag
 * has none.
 */
public interface TagConfig {
    Integer getPrimaryColor();

    Integer getSecondaryColor();

    Integer getIcon();

    Integer getTitle();
}
