package com.jd.vallario.ui.microsite;

import factory.Checks;
import factory.Factory;

public final class MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // The key string from the key module, passed through Checks.checkNotNull before it is
    // provided.
    return Checks.checkNotNull(MicroSiteViewModel_HiltModules$KeyModule.provide());
  }
}
