package com.jd.vallario.ui.microsite;

import factory.Factory;

public final class MicroSiteViewModel_Factory implements Factory<MicroSiteViewModel> {
  /**
   * No constructor arguments. The repository is set separately by
   * MicroSiteViewModel_MembersInjector.
   */
  public static MicroSiteViewModel newInstance() {
    return new MicroSiteViewModel();
  }
}
