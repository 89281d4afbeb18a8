/*
 * Cast target that Hilt_MyAccountActivity.injectIfNeeded calls once to inject the activity.
 */
package com.jd.vallario.ui.account;

public interface MyAccountActivity_GeneratedInjector {
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}
