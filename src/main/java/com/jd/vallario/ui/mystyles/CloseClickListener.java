package com.jd.vallario.ui.mystyles;

import android.view.View;

/**
 * Forwards every close-button click to HtmlActivity.onCloseClicked.
 */
class HtmlActivity$1 implements View.OnClickListener {
    final HtmlActivity this$0;

    HtmlActivity$1(HtmlActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        this$0.onCloseClicked();
    }
}
