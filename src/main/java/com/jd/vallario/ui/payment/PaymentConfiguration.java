/*
 * Contract for building a checkout-library payment component. It takes the hosting fragment,
 * client key, payment method or stored payment method, target view group, environment, and whether
 * to show the store-payment field, and returns a component of type E. The bound on E requires a
 * BasePaymentComponent with matching configuration, input, output and state types, so implementers
 * return their concrete component type and callers keep it without casting.
 */
package com.jd.vallario.ui.payment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.base.InputData;
import com.adyen.checkout.components.base.OutputData;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import com.adyen.checkout.core.api.Environment;

public interface PaymentConfiguration<E extends BasePaymentComponent<? extends Configuration, ? extends InputData, ? extends OutputData, ? extends PaymentComponentState<? extends PaymentMethodDetails>>> {
    E createPaymentComponent(Fragment fragment, String clientKey, PaymentMethod paymentMethod, StoredPaymentMethod storedPaymentMethod, ViewGroup viewGroup, Environment environment, boolean showStorePaymentField);
}
