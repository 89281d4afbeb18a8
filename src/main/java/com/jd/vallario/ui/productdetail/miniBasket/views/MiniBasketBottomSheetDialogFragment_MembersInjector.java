/*
 * Dagger members injector for the mini basket sheet. injectMembers asks the provider for a
 * CustomerRepository on each call and assigns it straight to the fragment's public field.
 */
package com.jd.vallario.ui.productdetail.miniBasket.views;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class MiniBasketBottomSheetDialogFragment_MembersInjector implements MembersInjector<MiniBasketBottomSheetDialogFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public MiniBasketBottomSheetDialogFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(MiniBasketBottomSheetDialogFragment instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it writes the field directly,
   * which needs that field to be visible from this package.
   */
  public static void injectCustomerRepository(MiniBasketBottomSheetDialogFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
