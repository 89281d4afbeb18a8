/*
 * Hilt entry point that Hilt_ShopTheLookActivity.inject uses to set ShopTheLookActivity's
 * repository fields.
 */
package com.jd.vallario.ui.shopthelook;

public interface ShopTheLookActivity_GeneratedInjector {
  void injectShopTheLookActivity(ShopTheLookActivity shopTheLookActivity);
}
