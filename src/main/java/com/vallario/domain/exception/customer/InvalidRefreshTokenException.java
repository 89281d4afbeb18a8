/*
 * Checked exception with no message, separate in type from FailedToRefreshAccessToken.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class InvalidRefreshTokenException extends BaseException {
   public InvalidRefreshTokenException() {}
}
