/*
 * Direct BaseException subtype; construct it with no arguments, as it takes none.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToApplyDiscount extends BaseException {
   public FailedToApplyDiscount() {}
}
