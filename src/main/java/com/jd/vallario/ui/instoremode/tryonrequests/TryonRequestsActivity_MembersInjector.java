package com.jd.vallario.ui.instoremode.tryonrequests;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class TryonRequestsActivity_MembersInjector implements b_2<TryonRequestsActivity> {
  /**
   * Writes the field directly, so customerRepositoryClean must stay non-private.
   */
  public static void injectCustomerRepositoryClean(TryonRequestsActivity instance,
      CustomerRepository customerRepositoryClean) {
    instance.customerRepositoryClean = customerRepositoryClean;
  }
}
