/*
 * Checked exception whose message and cause are null; only its type is meaningful.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToDeletePaymentCard extends BaseException {
   public FailedToDeletePaymentCard() {}
}
