package com.jd.vallario.ui.payment;

import uv.c_2;
import uv.f_2;

public final class PaymentActivityViewModel_HiltModules_KeyModule_ProvideFactory implements c_2<String> {

  /**
   * The key comes only from KeyModule.provide, so change the literal there.
   */
  public static String provideViewModelKey() {
    return f_2.d(PaymentActivityViewModel_HiltModules$KeyModule.provide());
  }
}
