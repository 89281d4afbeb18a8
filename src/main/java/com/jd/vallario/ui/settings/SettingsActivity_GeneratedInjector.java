/*
 * Injection interface that Hilt_SettingsActivity casts its generated component to.
 */
package com.jd.vallario.ui.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
