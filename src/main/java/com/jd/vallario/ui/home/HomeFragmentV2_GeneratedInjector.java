/*
 * Interface the fragment component implements so Hilt_HomeFragmentV2.inject can populate
 * HomeFragmentV2.
 */
package com.jd.vallario.ui.home;

public interface HomeFragmentV2_GeneratedInjector {
  void inject(HomeFragmentV2 homeFragmentV2);
}
