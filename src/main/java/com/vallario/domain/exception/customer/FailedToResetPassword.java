/*
 * Direct BaseException subtype with only a no-argument constructor.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToResetPassword extends BaseException {
   public FailedToResetPassword() {}
}
