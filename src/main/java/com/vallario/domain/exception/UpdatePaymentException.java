package com.vallario.domain.exception;

/**
 * An empty BaseException subclass, told apart from the others only by its type.
 */
public class UpdatePaymentException extends BaseException {
   public UpdatePaymentException() {}
}
