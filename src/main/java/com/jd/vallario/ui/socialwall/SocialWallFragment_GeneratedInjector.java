/*
 * Injector contract that fills a SocialWallFragment's injected fields.
 */
package com.jd.vallario.ui.socialwall;

public interface SocialWallFragment_GeneratedInjector {
  void injectFragment(SocialWallFragment fragment);
}
