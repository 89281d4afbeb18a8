/*
 * Injection entry point that Hilt_TryonRequestsActivity.inject() casts its component to.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

public interface TryonRequestsActivity_GeneratedInjector {
  void injectTryonRequestsActivity(TryonRequestsActivity tryonRequestsActivity);
}
