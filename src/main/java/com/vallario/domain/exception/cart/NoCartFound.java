/*
 * Stateless exception extending BaseException; catch it by its exact type.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class NoCartFound extends BaseException {
   public NoCartFound() {}
}
