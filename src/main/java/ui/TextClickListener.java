/*
 * Forwards clicks to the profile fragment's openLink with the text fixed when the listener was
 * made.
 */
package ui;

import android.view.View;

class TextClickListener implements View.OnClickListener {
    final ProfileFragment outer;
    final String text;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.outer.openLink(this.text);
    }

    TextClickListener(ProfileFragment profileFragment, String str) {
        this.outer = profileFragment;
        this.text = str;
    }
}
