/*
 * Builds a new MicroSiteViewModel on every get(), with no constructor arguments; its repository
 * field is filled in separately.
 */
package com.jd.vallario.ui.microsite;

import dagger.internal.Factory;

public final class MicroSiteViewModel_Factory implements Factory<MicroSiteViewModel> {
  @Override
  public MicroSiteViewModel get() {
    return newInstance();
  }

  public static MicroSiteViewModel newInstance() {
    return new MicroSiteViewModel();
  }
}
