/*
 * Direct BaseException subtype with no fields and an empty constructor.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToExtractLoyalty extends BaseException {
   public FailedToExtractLoyalty() {}
}
