/*
 * Injection entry point that Hilt_StoreHomeFragment.inject() casts its component to.
 */
package com.jd.vallario.ui.instoremode.storehome;

public interface StoreHomeFragment_GeneratedInjector {
  void injectStoreHomeFragment(StoreHomeFragment storeHomeFragment);
}
