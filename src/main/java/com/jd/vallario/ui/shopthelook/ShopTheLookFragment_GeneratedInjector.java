/*
 * Declares the single method an injection component implements to fill in a ShopTheLookFragment's
 * injected fields.
 */
package com.jd.vallario.ui.shopthelook;

public interface ShopTheLookFragment_GeneratedInjector {
  void inject(ShopTheLookFragment shopTheLookFragment);
}
