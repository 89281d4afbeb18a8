package com.jd.vallario.ui.mystyles;

import android.view.View;

class MyStylesCropFragment$3 implements View.OnClickListener {
    final MyStylesCropFragment this$0;

    MyStylesCropFragment$3(MyStylesCropFragment this$0) {
        super();
        this.this$0 = this$0;
    }

    /**
     * Every click goes straight to pickFromGallery.
     */
    public void onClick(View view) {
        this$0.pickFromGallery();
    }
}
