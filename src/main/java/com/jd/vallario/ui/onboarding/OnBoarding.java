package com.jd.vallario.ui.onboarding;

import android.content.Context;

/**
 * Determines if the onboarding screens should be shown.
 */
public interface OnBoarding {

    /**
     * Checks if the onboarding screens should be shown.
     *
     * @param context the <code>Context</code>.
     * @return <code>true</code> if the screens should be shown, <code>false</code> otherwise.
     */
    boolean shouldShowOnboarding(Context context);

    /**
     * Indicates the current stage of onboarding.
     *
     * @return the current <code>OnboardingActivity.Stage</code>.
     */
    OnboardingActivity.Stage getStage();
}
