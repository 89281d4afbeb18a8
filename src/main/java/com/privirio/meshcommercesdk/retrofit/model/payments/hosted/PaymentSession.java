package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

public class PaymentSession {
}
