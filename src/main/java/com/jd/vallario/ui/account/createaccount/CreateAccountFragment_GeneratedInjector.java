package com.jd.vallario.ui.account.createaccount;

/**
 * Injection entry point that lets the dependency graph fill the create-account fragment's fields.
 */
public interface CreateAccountFragment_GeneratedInjector {
  void injectFragment(CreateAccountFragment fragment);
}
