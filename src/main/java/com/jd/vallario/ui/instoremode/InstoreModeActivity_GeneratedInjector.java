/*
 * Interface the activity component implements so Hilt_InstoreModeActivity.inject can populate
 * InstoreModeActivity.
 */
package com.jd.vallario.ui.instoremode;

public interface InstoreModeActivity_GeneratedInjector {
  void inject(InstoreModeActivity instoreModeActivity);
}
