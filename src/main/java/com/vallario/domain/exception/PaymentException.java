package com.vallario.domain.exception;

/**
 * The same failure as payment.PaymentException, which the payment screens check for.
 */
public class PaymentException extends com.vallario.domain.exception.payment.PaymentException {
   public PaymentException() {}
}
