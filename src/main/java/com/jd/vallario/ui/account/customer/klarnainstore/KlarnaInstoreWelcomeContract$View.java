/*
 * View for the welcome screen, tied to its presenter; it toggles loading and shows a text-value
 * pair.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;

public interface KlarnaInstoreWelcomeContract$View extends BaseView<KlarnaInstoreWelcomeContract$Presenter> {
    void setLoading(boolean loading);

    void showWelcome(String text, String value);
}
