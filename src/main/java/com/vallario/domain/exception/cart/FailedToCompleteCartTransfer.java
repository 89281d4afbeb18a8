/*
 * Checked BaseException subtype whose message and cause are always null.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToCompleteCartTransfer extends BaseException {
   public FailedToCompleteCartTransfer() {}
}
