/*
 * Hilt entry point installed in FragmentComponent; its injectFragment method fills
 * PaymentDetailsFragment's @Inject fields.
 */
package com.jd.vallario.ui.checkout.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PaymentDetailsFragment_GeneratedInjector {
  void injectFragment(PaymentDetailsFragment fragment);
}
