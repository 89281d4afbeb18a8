/*
 * Pairs a layout resource id with the TagConfig whose colors, icon and title style it.
 */
package com.jd.vallario.ui.taggstar.config;

public interface Tag {
    int getLayoutResId();

    TagConfig getConfiguration();
}
