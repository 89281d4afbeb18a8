/*
 * Opens the crop reminder dialog from the crop screen's confirm button. Both of the dialog's
 * handlers reach the fragment through this listener.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.size.R;

class CropConfirmClickListener implements View.OnClickListener {
    /**
     * Both dialog handlers read this field to get the fragment's crop view, its image file and its
     * crop task.
     */
    final MyStylesCropFragment fragment;

    CropConfirmClickListener(MyStylesCropFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Confirmation comes before cropping. android.R.string.yes is paired with
        // CropReminderAcceptListener, which starts the crop task.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getResources().getString(R.string.my_styles_crop_reminder_title_text))
                .setMessage(fragment.getResources().getString(R.string.my_styles_crop_reminder_details_text))
                .setPositiveButton(android.R.string.yes, new CropReminderAcceptListener(this))
                .setNegativeButton(android.R.string.no, new CropReminderDeclineListener(this))
                .show();
    }
}
