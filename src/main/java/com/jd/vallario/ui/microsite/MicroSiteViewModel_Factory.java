package com.jd.vallario.ui.microsite;

public final class MicroSiteViewModel_Factory {
  /**
   * No constructor arguments. The repository is set separately by
   * MicroSiteViewModel_MembersInjector.
   */
  public static MicroSiteViewModel newInstance() {
    return new MicroSiteViewModel();
  }
}
