/*
 * Declares the hook through which a PaymentStatusDialogActivity receives its injected members.
 */
package com.jd.vallario.ui;

public interface PaymentStatusDialogActivity_GeneratedInjector {
  void inject(PaymentStatusDialogActivity paymentStatusDialogActivity);
}
