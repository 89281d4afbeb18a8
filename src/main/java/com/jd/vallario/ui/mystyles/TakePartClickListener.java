package com.jd.vallario.ui.mystyles;

import android.view.View;

import com.size.R;

class MyStylesFragment$2 implements View.OnClickListener {
    final MyStylesFragment this$0;

    MyStylesFragment$2(MyStylesFragment this$0) {
        super();
        this.this$0 = this$0;
    }

    public void onClick(View view) {
        // A new MyStylesStep1Fragment is built on every click, so repeated taps each create their
        // own instance.
        MyStylesStep1Fragment myStylesStep1Fragment = new MyStylesStep1Fragment();
        this$0.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_frame, myStylesStep1Fragment)
                .addToBackStack(null)
                .commit();
    }
}
