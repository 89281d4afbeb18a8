/*
 * Component hook that the base class's injectMembers casts to for injecting LiveSearchFragment.
 */
package com.jd.vallario.ui.search;

public interface LiveSearchFragment_GeneratedInjector {
    void injectFragment(LiveSearchFragment liveSearchFragment);
}
