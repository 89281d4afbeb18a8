/*
 * Checked exception with no message or cause, matched by its exact type.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class ExpiredCartCannotTransfer extends BaseException {
   public ExpiredCartCannotTransfer() {}
}
