/*
 * Extends BaseException directly; it holds no message, cause or extra data.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToLoginWithUsernamePassword extends BaseException {
   public FailedToLoginWithUsernamePassword() {}
}
