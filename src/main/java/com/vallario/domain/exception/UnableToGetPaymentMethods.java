/*
 * Checked exception with only a no-argument constructor; message and cause stay null.
 */
package com.vallario.domain.exception;

public class UnableToGetPaymentMethods extends BaseException {
   public UnableToGetPaymentMethods() {}
}
