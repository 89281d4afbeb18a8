/*
 * Implemented by the Hilt component; Hilt_UpgradeDialogFragment.inject() casts
 * generatedComponent() to it.
 */
package com.jd.vallario.ui.upgrade;

public interface UpgradeDialogFragment_GeneratedInjector {
    void injectUpgradeDialogFragment(UpgradeDialogFragment upgradeDialogFragment);
}
