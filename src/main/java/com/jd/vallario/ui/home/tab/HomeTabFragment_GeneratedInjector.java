/*
 * Interface the fragment component implements so Hilt_HomeTabFragment.inject can populate
 * HomeTabFragment.
 */
package com.jd.vallario.ui.home.tab;

public interface HomeTabFragment_GeneratedInjector {
  void inject(HomeTabFragment homeTabFragment);
}
