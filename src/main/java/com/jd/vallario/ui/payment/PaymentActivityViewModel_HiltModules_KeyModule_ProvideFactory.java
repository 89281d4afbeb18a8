/*
 * Factory that supplies the PaymentActivityViewModel key string and rejects a null provide()
 * result through Dagger's non-null precondition when injecting.
 */
package com.jd.vallario.ui.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PaymentActivityViewModel_HiltModules$KeyModule.provide());
  }
}
