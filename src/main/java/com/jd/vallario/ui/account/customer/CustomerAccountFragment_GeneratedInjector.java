/*
 * Declares the single hook that injects dependencies into a CustomerAccountFragment.
 */
package com.jd.vallario.ui.account.customer;

public interface CustomerAccountFragment_GeneratedInjector {
  void injectFragment(CustomerAccountFragment customerAccountFragment);
}
