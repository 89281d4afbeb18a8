/*
 * Declares the method that Hilt_AccountFragmentHolder.injectOnce calls on its component.
 */
package com.jd.vallario.ui.navigationcontainers;

public interface AccountFragmentHolder_GeneratedInjector {
  void injectHolder(AccountFragmentHolder unused);
}
