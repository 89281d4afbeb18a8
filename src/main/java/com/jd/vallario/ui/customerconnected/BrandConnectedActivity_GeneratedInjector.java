/*
 * Lets a Hilt component inject the dependencies of a BrandConnectedActivity.
 */
package com.jd.vallario.ui.customerconnected;

public interface BrandConnectedActivity_GeneratedInjector {
  void inject(BrandConnectedActivity brandConnectedActivity);
}
