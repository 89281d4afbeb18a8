/*
 * Declares the hook through which a MainActivity receives its injected members.
 */
package com.jd.vallario.ui;

public interface MainActivity_GeneratedInjector {
  void inject(MainActivity mainActivity);
}
