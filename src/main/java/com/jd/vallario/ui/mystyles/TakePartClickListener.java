/*
 * Click handler that opens the first step of the styles flow on top of the current screen.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

import com.size.R;

class TakePartClickListener implements View.OnClickListener {
    final MyStylesFragment fragment;

    TakePartClickListener(MyStylesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view) {
        MyStylesStep1Fragment myStylesStep1Fragment = new MyStylesStep1Fragment();
        // Uses add rather than replace, so the current fragment stays underneath; the back-stack
        // entry lets Back remove step one. Needs an attached activity.
        fragment.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_frame, myStylesStep1Fragment)
                .addToBackStack(null)
                .commit();
    }
}
