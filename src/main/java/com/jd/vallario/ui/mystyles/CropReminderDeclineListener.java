/*
 * Negative-button handler of the dialog that CropConfirmClickListener opens.
 */
package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;

/**
 * Declining the crop reminder only closes it.
 */
class CropReminderDeclineListener implements DialogInterface.OnClickListener {
    final CropConfirmClickListener confirmListener;

    CropReminderDeclineListener(CropConfirmClickListener confirmListener) {
        super();
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The photo, its zoom and the fragment's fields stay as they were, so the user can adjust
        // and confirm again.
        dialogInterface.dismiss();
    }
}
