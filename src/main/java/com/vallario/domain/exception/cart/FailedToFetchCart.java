/*
 * Stateless checked exception; its class alone tells handlers what failed.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchCart extends BaseException {
   public FailedToFetchCart() {}
}
