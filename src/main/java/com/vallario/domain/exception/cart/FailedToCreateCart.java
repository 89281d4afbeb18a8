/*
 * Direct BaseException subtype with only a no-argument constructor and no fields.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateCart extends BaseException {
   public FailedToCreateCart() {}
}
