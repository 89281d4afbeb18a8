/*
 * Stateless exception extending BaseException; it takes no constructor arguments.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class InvalidCustomerObject extends BaseException {
   public InvalidCustomerObject() {}
}
