/*
 * Extends BaseException directly and adds no message, cause or data.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToConnectNikeAccount extends BaseException {
   public FailedToConnectNikeAccount() {}
}
