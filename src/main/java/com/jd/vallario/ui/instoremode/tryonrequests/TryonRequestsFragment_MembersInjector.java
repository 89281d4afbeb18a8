package com.jd.vallario.ui.instoremode.tryonrequests;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class TryonRequestsFragment_MembersInjector implements b_2<TryonRequestsFragment> {
  /**
   * Writes the field directly, so customerRepositoryClean must stay non-private.
   */
  public static void injectCustomerRepositoryClean(TryonRequestsFragment instance,
      CustomerRepository customerRepositoryClean) {
    instance.customerRepositoryClean = customerRepositoryClean;
  }
}
