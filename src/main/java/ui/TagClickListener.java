/*
 * Click handler that hands the text stored at construction to the profile fragment's openLink,
 * whichever view was clicked.
 */
package ui;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final ProfileFragment outer;
    final String text;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.outer.openLink(this.text);
    }

    TagClickListener(ProfileFragment profileFragment, String str) {
        this.outer = profileFragment;
        this.text = str;
    }
}
