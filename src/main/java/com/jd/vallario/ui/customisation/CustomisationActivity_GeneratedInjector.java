/*
 * Hilt entry point through which the activity component injects CustomisationActivity.
 */
package com.jd.vallario.ui.customisation;

public interface CustomisationActivity_GeneratedInjector {
  void inject(CustomisationActivity customisationActivity);

}
