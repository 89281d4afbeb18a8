/*
 * Direct BaseException subtype; both message and cause are left null.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToUpdateCart extends BaseException {
   public FailedToUpdateCart() {}
}
