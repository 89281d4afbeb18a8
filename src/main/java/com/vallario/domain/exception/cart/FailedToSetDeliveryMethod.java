/*
 * Extends BaseException directly and adds no message, cause or fields.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToSetDeliveryMethod extends BaseException {
   public FailedToSetDeliveryMethod() {}
}
