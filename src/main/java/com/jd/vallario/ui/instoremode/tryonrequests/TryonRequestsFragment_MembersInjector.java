package com.jd.vallario.ui.instoremode.tryonrequests;

import com.vallario.domain.repositories.CustomerRepository;


public final class TryonRequestsFragment_MembersInjector {
  /**
   * Writes the field directly, so customerRepositoryClean must stay non-private.
   */
  public static void injectCustomerRepositoryClean(TryonRequestsFragment instance,
      CustomerRepository customerRepositoryClean) {
    instance.customerRepositoryClean = customerRepositoryClean;
  }
}
