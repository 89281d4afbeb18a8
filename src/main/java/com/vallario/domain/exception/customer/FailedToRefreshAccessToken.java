/*
 * Stateless checked exception, distinct in type from InvalidRefreshTokenException.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToRefreshAccessToken extends BaseException {
   public FailedToRefreshAccessToken() {}
}
