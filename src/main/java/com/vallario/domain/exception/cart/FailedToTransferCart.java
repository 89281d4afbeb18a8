/*
 * Checked exception with no state, matched by type rather than by message.
 */
package com.vallario.domain.exception.cart;

import com.vallario.domain.exception.BaseException;

public class FailedToTransferCart extends BaseException {
   public FailedToTransferCart() {}
}
