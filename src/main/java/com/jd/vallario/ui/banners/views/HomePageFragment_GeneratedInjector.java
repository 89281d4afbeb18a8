package com.jd.vallario.ui.banners.views;

/**
 * Generated entry point for Hilt
 */
public interface HomePageFragment_GeneratedInjector {
    /**
     * Implemented by the generated component. Hilt_HomePageFragment casts its component to this
     * type to inject the fragment.
     */
    void injectHomePageFragment(HomePageFragment homePageFragment);
}
