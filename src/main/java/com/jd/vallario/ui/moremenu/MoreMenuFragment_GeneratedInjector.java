/*
 * Type the fragment base class casts its component to before calling inject.
 */
package com.jd.vallario.ui.moremenu;

public interface MoreMenuFragment_GeneratedInjector {
    void inject(MoreMenuFragment moreMenuFragment);
}
