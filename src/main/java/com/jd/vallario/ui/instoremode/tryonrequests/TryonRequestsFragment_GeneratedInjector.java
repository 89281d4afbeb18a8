/*
 * Injection entry point that Hilt_TryonRequestsFragment.inject() casts its component to.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

public interface TryonRequestsFragment_GeneratedInjector {
  void injectTryonRequestsFragment(TryonRequestsFragment tryonRequestsFragment);
}
