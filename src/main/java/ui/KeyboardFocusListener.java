/*
 * Infers the soft keyboard from the fragment's layout height, and moves focus to the root layout
 * when the keyboard closes.
 */
package ui;

import android.view.ViewTreeObserver;

class KeyboardFocusListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardAwareFragment outer;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        if (this.outer.isAdded()) {
            // Example: a window root of 2000 px, a layout of 1200 px and a display height of 2000
            // px give 800 > 666, so the keyboard counts as open.
            if (this.outer.rootLayout.getRootView().getHeight() - this.outer.rootLayout.getHeight() > this.outer.getResources().getDisplayMetrics().heightPixels / 3) {
                this.outer.keyboardVisible = true;
            } else if (this.outer.keyboardVisible) {
                this.outer.keyboardVisible = false;
                this.outer.rootLayout.requestFocus();
            }
        }
    }

    KeyboardFocusListener(KeyboardAwareFragment fragment) {
        this.outer = fragment;
    }
}
