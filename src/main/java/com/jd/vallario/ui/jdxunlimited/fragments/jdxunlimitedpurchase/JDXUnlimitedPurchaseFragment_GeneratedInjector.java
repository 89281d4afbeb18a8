/*
 * The component implements this to inject the fragment's repository fields.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

public interface JDXUnlimitedPurchaseFragment_GeneratedInjector {
  void injectFragment(JDXUnlimitedPurchaseFragment jdxUnlimitedPurchaseFragment);
}
