/*
 * Hides the header and footer while the soft keyboard is open, and shows them again once it
 * closes.
 */
package ui;

import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VoteShareModel outer;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The threshold is a fixed 452 pixels, not scaled by density. 8 and 0 are View.GONE and
        // View.VISIBLE, and the restore runs only on the change from open to closed.
        if (this.outer.contentView.getRootView().getHeight() - this.outer.contentView.getHeight() > 452) {
            this.outer.keyboardVisible = true;
            this.outer.binding.header.setVisibility(8);
            this.outer.binding.footer.setVisibility(8);
        } else if (this.outer.keyboardVisible) {
            this.outer.keyboardVisible = false;
            this.outer.binding.header.setVisibility(0);
            this.outer.binding.footer.setVisibility(0);
        }
    }

    KeyboardVisibilityListener(VoteShareModel voteShareModel) {
        this.outer = voteShareModel;
    }
}
