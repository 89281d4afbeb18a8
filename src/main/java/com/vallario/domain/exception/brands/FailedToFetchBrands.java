/*
 * Checked exception carrying nothing but its type; message and cause are null.
 */
package com.vallario.domain.exception.brands;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchBrands extends BaseException {
   public FailedToFetchBrands() {}
}
