package com.vallario.domain.exception;

import com.vallario.domain.exception.payment.Stock3Exception;

/**
 * The same failure as Stock3Exception, which the payment screens check for.
 */
public class OutOfStockCode3 extends Stock3Exception {
   public OutOfStockCode3() {}
}
