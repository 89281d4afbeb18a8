/*
 * Reports a changed in-progress state to a listener as a boolean.
 */
package com.jd.vallario.ui.instoremode.storeselector.container;

public interface ProgressSpinnerListener {
    void onProgressChanged(boolean inProgress);
}
