/*
 * Checked exception with only a no-argument constructor; it carries no details.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class CustomerDetailsNotFound extends BaseException {
   public CustomerDetailsNotFound() {}
}
