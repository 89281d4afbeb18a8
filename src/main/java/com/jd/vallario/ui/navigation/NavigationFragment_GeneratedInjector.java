/*
 * Declares the single call that injects a NavigationFragment's fields.
 */
package com.jd.vallario.ui.navigation;

public interface NavigationFragment_GeneratedInjector {
    void inject(NavigationFragment navigationFragment);
}
