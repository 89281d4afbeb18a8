/*
 * Dagger members injector for the fragment's two public repository fields. injectMembers calls get
 * on each Provider and passes the result to the matching static setter. The static setters each
 * assign one field and can also be called directly. The fragment reads both fields in
 * onCreateView, after they have been set on attach.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class JDXUnlimitedPurchaseFragment_MembersInjector implements MembersInjector<JDXUnlimitedPurchaseFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public JDXUnlimitedPurchaseFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(JDXUnlimitedPurchaseFragment instance) {
    // Sets the cart repository first, then the customer repository; the two fields do not depend
    // on each other.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCartRepository(JDXUnlimitedPurchaseFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(JDXUnlimitedPurchaseFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
