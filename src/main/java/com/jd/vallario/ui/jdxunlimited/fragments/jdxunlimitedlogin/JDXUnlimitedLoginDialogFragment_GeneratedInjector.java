package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

/**
 * Hilt component entry that injects the login fragment's fields, called from inject.
 */
public interface JDXUnlimitedLoginDialogFragment_GeneratedInjector {

    void injectFragment(JDXUnlimitedLoginDialogFragment fragment);
}
