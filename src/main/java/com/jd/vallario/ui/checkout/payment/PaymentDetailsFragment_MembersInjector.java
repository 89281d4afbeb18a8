/*
 * Fills the three @Inject repository fields of PaymentDetailsFragment. The constructor keeps one
 * Provider per repository, and injectMembers takes a value from each Provider and assigns it
 * through the matching static method, which writes the public field directly. For this to work,
 * the fragment's fields must stay public and non-final.
 */
package com.jd.vallario.ui.checkout.payment;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentDetailsFragment_MembersInjector implements MembersInjector<PaymentDetailsFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public PaymentDetailsFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(PaymentDetailsFragment instance) {
    // Fields are set in the order cart, address, customer. Whether each get() returns a new or a
    // shared instance depends on how the repository is bound.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  // Public and static, so a single field can be set on its own. The annotation records which field
  // this method writes.
  @InjectedFieldSignature("com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment.cartRepository")
  public static void injectCartRepository(PaymentDetailsFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  @InjectedFieldSignature("com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment.addressRepository")
  public static void injectAddressRepository(PaymentDetailsFragment instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  @InjectedFieldSignature("com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment.customerRepository")
  public static void injectCustomerRepository(PaymentDetailsFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
