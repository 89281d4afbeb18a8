/*
 * Connects the first step's next button, so the user can go on to cropping with or without a photo
 * taken.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final MyStylesStep1Fragment fragment;

    NextStepClickListener(MyStylesStep1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Each click calls goToNextStep.
     */
    public void onClick(View view) {
        fragment.goToNextStep();
    }
}
