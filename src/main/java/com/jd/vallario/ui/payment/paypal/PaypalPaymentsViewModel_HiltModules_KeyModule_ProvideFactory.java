/*
 * Factory that supplies the PaypalPaymentsViewModel key string; Dagger's non-null precondition
 * makes a null provide() result fail at injection time.
 */
package com.jd.vallario.ui.payment.paypal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaypalPaymentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PaypalPaymentsViewModel_HiltModules$KeyModule.provide());
  }
}
