/*
 * Lets the fragment component inject a MicroSiteFragment's members.
 */
package com.jd.vallario.ui.microsite;

public interface MicroSiteFragment_GeneratedInjector {
  void injectFragment(MicroSiteFragment microSiteFragment);
}
