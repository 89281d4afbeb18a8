/*
 * Records onboarding as an int in private preferences; isOnboarded needs a stored value of at
 * least 60, so a missing key (read as 0) or a reset makes onboarding show again.
 */
package com.jd.vallario.ui.onboarding

import android.content.Context

object OnboardingUtils {
  private const val ONBOARDED_VERSION_CODE = 60
  fun setOnboarded(context: Context) {
    context.getSharedPreferences("ONBOARDING_PREFERENCES", Context.MODE_PRIVATE).edit()
      .putInt("ONBOARDED_VERSION_CODE", ONBOARDED_VERSION_CODE).commit()
  }

  fun isOnboarded(context: Context): Boolean =
    context.getSharedPreferences("ONBOARDING_PREFERENCES", Context.MODE_PRIVATE)
      .getInt("ONBOARDED_VERSION_CODE", 0) >= ONBOARDED_VERSION_CODE

  fun resetOnboarding(context: Context) {
    context.getSharedPreferences("ONBOARDING_PREFERENCES", Context.MODE_PRIVATE).edit()
      .putInt("ONBOARDED_VERSION_CODE", 0).commit()
  }
}
