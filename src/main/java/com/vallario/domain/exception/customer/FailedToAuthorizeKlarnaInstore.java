/*
 * Checked exception with no fields; handlers must match this exact type.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToAuthorizeKlarnaInstore extends BaseException {
   public FailedToAuthorizeKlarnaInstore() {}
}
