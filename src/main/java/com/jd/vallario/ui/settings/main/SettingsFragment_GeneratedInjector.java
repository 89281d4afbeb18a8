/*
 * Hilt entry point through which Hilt_SettingsFragment.inject sets SettingsFragment's repository
 * fields.
 */
package com.jd.vallario.ui.settings.main;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
