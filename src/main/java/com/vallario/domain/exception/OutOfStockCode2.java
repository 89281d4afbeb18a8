package com.vallario.domain.exception;

import com.vallario.domain.exception.payment.Stock2Exception;

/**
 * The same failure as Stock2Exception, which the payment screens check for.
 */
public class OutOfStockCode2 extends Stock2Exception {
   public OutOfStockCode2() {}
}
