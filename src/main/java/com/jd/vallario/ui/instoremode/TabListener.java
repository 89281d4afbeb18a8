/*
 * Single callback with no arguments that implementers use to react to a tab change.
 */
package com.jd.vallario.ui.instoremode;

public interface TabListener {
    void onTabChanged();
}
