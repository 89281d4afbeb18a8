/*
 * Callback the activity component exposes to inject OnboardingActivity members.
 */
package com.jd.vallario.ui.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
