/*
 * Declares view callbacks showing a status notice or update dialog, both carrying title, message,
 * end time and site ID.
 */
package com.jd.vallario.ui;

public interface AppLifeCycleContract$View extends BaseView<AppLifeCycleContract$Presenter> {
    void showAppStatus(boolean show, String title, String message, long endTime, String siteID);

    void showUpdateDialog(boolean needsUpdate, String url, int count, String title, String message, long endTime, String siteID);
}
