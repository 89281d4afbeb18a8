/*
 * Pairs each of its two constants with a lowercase name string, which getColor returns unchanged.
 */
package com.jd.vallario.ui.banners.views.sharestory;

public enum COLORSCHEME {
    LIGHT("light"),
    DARK("dark");

    private final String color;

    COLORSCHEME(String color) {
        this.color = color;
    }

    public final String getColor() {
        return color;
    }
}
