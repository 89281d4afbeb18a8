/*
 * Direct BaseException subtype, not a subtype of FailedToFetchBrands, so each needs its own catch.
 */
package com.vallario.domain.exception.brands;

import com.vallario.domain.exception.BaseException;

public class NoBrandsFoundException extends BaseException {
   public NoBrandsFoundException() {}
}
