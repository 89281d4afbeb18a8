package com.jd.vallario.ui.microsite;

/**
 * The key under which the view model factory finds MicroSiteViewModel's provider.
 */
public final class MicroSiteViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.jd.vallario.ui.microsite.MicroSiteViewModel";
  }
}
