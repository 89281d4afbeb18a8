/*
 * Carries no state; callers identify it by class, not by message.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToSignUpWithKlarnaInstore extends BaseException {
   public FailedToSignUpWithKlarnaInstore() {}
}
