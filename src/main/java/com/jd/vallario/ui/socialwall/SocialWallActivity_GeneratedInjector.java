/*
 * Injector contract that fills a SocialWallActivity's injected fields.
 */
package com.jd.vallario.ui.socialwall;

public interface SocialWallActivity_GeneratedInjector {
  void injectActivity(SocialWallActivity activity);
}
