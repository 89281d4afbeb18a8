/*
 * Entry point that Hilt_GetTheLookTagFragment casts its component to, to inject the fragment.
 */
package com.jd.vallario.ui.getthelook.tag;

public interface GetTheLookTagFragment_GeneratedInjector {
  void injectFragment(GetTheLookTagFragment getTheLookTagFragment);
}
