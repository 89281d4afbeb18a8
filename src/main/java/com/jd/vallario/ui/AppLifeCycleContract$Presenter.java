/*
 * Declares the presenter's two checks; only the version check takes a Context.
 */
package com.jd.vallario.ui;

import android.content.Context;

public interface AppLifeCycleContract$Presenter extends BasePresenter {
    void checkAppStatus();

    void checkAppVersion(Context context);
}
