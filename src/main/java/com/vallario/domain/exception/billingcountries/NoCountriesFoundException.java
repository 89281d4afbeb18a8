/*
 * Extends BaseException directly, so catching BillingCountriesException does not match it.
 */
package com.vallario.domain.exception.billingcountries;

import com.vallario.domain.exception.BaseException;

public class NoCountriesFoundException extends BaseException {
   public NoCountriesFoundException() {}
}
