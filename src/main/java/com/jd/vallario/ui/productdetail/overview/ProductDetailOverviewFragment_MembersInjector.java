/*
 * Dagger members injector for the product detail overview fragment. On every call, injectMembers
 * asks each provider for a value and writes the CartRepository, then the CustomerRepository,
 * straight into the fragment's fields.
 */
package com.jd.vallario.ui.productdetail.overview;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class ProductDetailOverviewFragment_MembersInjector implements MembersInjector<ProductDetailOverviewFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ProductDetailOverviewFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductDetailOverviewFragment instance) {
    // Each field can also be set on its own through the static methods below, which need no
    // injector instance.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Assigns instance.cartRepository directly, so that field must be reachable from this package.
   */
  public static void injectCartRepository(ProductDetailOverviewFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(ProductDetailOverviewFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
