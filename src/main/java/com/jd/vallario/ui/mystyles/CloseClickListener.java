/*
 * Closes HtmlActivity on a click by routing each close-button click to the activity that created
 * the listener.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

/**
 * Forwards every close-button click to HtmlActivity.onCloseClicked.
 */
class CloseClickListener implements View.OnClickListener {
    /**
     * This holds the activity for as long as the button keeps the listener.
     */
    final HtmlActivity activity;

    CloseClickListener(HtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClicked();
    }
}
