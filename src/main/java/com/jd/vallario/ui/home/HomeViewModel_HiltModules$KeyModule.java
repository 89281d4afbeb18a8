package com.jd.vallario.ui.home;

/**
 * The key under which the view model factory finds HomeViewModel's provider.
 */
public final class HomeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.jd.vallario.ui.home.HomeViewModel";
  }
}
