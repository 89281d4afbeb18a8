package com.jd.vallario.ui.jdxunlimited.activity;

/**
 * What the membership screens tell their activity: show or hide its loading view, and that a sign-in ended.
 */
public interface JDXActivityListener {
    void setNavigationVisible(boolean visible);

    void onLoginResponse(boolean loggedIn);
}
