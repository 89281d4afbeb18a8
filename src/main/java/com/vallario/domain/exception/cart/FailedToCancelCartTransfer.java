/*
 * Carries no data; a handler must catch this class or BaseException.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToCancelCartTransfer extends BaseException {
   public FailedToCancelCartTransfer() {}
}
