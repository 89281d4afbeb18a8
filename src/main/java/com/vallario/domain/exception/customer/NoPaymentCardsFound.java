/*
 * Stateless checked exception, recognised only by its type.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class NoPaymentCardsFound extends BaseException {
   public NoPaymentCardsFound() {}
}
