package com.jd.vallario.ui.mystyles;

import android.view.View;

class MyStylesStep1Fragment$1 implements View.OnClickListener {
    final MyStylesStep1Fragment this$0;

    MyStylesStep1Fragment$1(MyStylesStep1Fragment this$0) {
        super();
        this.this$0 = this$0;
    }

    /**
     * Each click calls goToNextStep.
     */
    public void onClick(View view) {
        this$0.goToNextStep();
    }
}
