/*
 * Injects the home fragment's fields; called once from the base class's inject().
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

public interface JDXUnlimitedHomeFragment_GeneratedInjector {
  void injectHomeFragment(JDXUnlimitedHomeFragment jDXUnlimitedHomeFragment);
}
