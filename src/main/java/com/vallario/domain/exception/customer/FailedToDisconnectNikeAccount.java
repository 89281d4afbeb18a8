/*
 * Stateless BaseException subtype; catch this class or BaseException to handle it.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToDisconnectNikeAccount extends BaseException {
   public FailedToDisconnectNikeAccount() {}
}
