/*
 * Hilt component method that injects dependencies into a JDXUnlimitedRegisterFragment instance.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

public interface JDXUnlimitedRegisterFragment_GeneratedInjector {
  void injectJDXUnlimitedRegisterFragment(JDXUnlimitedRegisterFragment jdxUnlimitedRegisterFragment);
}
