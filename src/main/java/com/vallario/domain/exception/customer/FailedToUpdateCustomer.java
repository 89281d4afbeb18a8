/*
 * Direct BaseException subtype with no fields, matched by its exact type.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToUpdateCustomer extends BaseException {
   public FailedToUpdateCustomer() {}
}
