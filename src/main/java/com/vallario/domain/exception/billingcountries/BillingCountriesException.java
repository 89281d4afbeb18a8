/*
 * Direct BaseException subtype with no message, cause or extra fields.
 */
package com.vallario.domain.exception.billingcountries;

import com.vallario.domain.exception.BaseException;

public class BillingCountriesException extends BaseException {
   public BillingCountriesException() {}
}
