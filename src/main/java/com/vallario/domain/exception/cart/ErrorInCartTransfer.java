/*
 * Stateless BaseException subtype; callers tell it apart only by its class.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class ErrorInCartTransfer extends BaseException {
   public ErrorInCartTransfer() {}
}
