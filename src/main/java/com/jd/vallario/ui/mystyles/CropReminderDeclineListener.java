package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;

/**
 * Declining the crop reminder only closes it.
 */
class MyStylesCropFragment$2$1 implements DialogInterface.OnClickListener {
    final MyStylesCropFragment$2 this$1;

    MyStylesCropFragment$2$1(MyStylesCropFragment$2 this$1) {
        super();
        this.this$1 = this$1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
