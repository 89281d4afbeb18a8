/*
 * Opens the profile screen by starting the intent the fragment builds; if that intent is null, it
 * shows an error alert instead.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.size.R;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment outer;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = this.outer.createProfileIntent();
        if (intent != null) {
            this.outer.startActivity(intent);
        } else {
            // The title comes from the error string resource; the message text is fixed.
            this.outer.alertHelper.showAlert(this.outer.getString(R.string.error), "Profile URL not valid");
        }
    }

    ProfileClickListener(ProfileFragment profileFragment) {
        this.outer = profileFragment;
    }
}
