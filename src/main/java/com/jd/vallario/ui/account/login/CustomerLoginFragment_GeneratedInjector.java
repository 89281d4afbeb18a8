/*
 * Declares the single inject hook through which a CustomerLoginFragment receives its members.
 */
package com.jd.vallario.ui.account.login;

public interface CustomerLoginFragment_GeneratedInjector {
  void inject(CustomerLoginFragment customerLoginFragment);
}
