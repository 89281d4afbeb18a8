/*
 * Direct BaseException subtype built with no arguments and holding no state.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateCustomer extends BaseException {
   public FailedToCreateCustomer() {}
}
