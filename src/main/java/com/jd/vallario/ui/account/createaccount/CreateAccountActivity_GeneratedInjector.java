/*
 * Injection entry point that lets the dependency graph fill the create-account activity's fields.
 */
package com.jd.vallario.ui.account.createaccount;

public interface CreateAccountActivity_GeneratedInjector {
  void injectActivity(CreateAccountActivity activity);
}
