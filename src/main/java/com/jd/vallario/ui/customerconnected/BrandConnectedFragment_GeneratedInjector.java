/*
 * Lets a Hilt component inject the dependencies of a BrandConnectedFragment.
 */
package com.jd.vallario.ui.customerconnected;

public interface BrandConnectedFragment_GeneratedInjector {
  void inject(BrandConnectedFragment brandConnectedFragment);
}
