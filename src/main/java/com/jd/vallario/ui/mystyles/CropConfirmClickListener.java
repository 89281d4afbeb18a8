package com.jd.vallario.ui.mystyles;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.size.R;

class MyStylesCropFragment$2 implements View.OnClickListener {
    final MyStylesCropFragment this$0;

    MyStylesCropFragment$2(MyStylesCropFragment this$0) {
        super();
        this.this$0 = this$0;
    }

    public void onClick(View view) {
        // Confirmation comes before cropping. android.R.string.yes is paired with
        // MyStylesCropFragment$2$2, which starts the crop task.
        new AlertDialog.Builder(this$0.getActivity())
                .setTitle(this$0.getResources().getString(R.string.my_styles_crop_reminder_title_text))
                .setMessage(this$0.getResources().getString(R.string.my_styles_crop_reminder_details_text))
                .setPositiveButton(android.R.string.yes, new MyStylesCropFragment$2$2(this))
                .setNegativeButton(android.R.string.no, new MyStylesCropFragment$2$1(this))
                .show();
    }
}
