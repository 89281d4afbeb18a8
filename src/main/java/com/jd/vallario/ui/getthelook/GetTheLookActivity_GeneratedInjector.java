/*
 * Declares the hook that the Hilt base class calls to inject a GetTheLookActivity's dependencies.
 */
package com.jd.vallario.ui.getthelook;

public interface GetTheLookActivity_GeneratedInjector {
  void injectActivity(GetTheLookActivity activity);
}
