/*
 * Extends BaseException directly, so a catch of StoresException does not match it.
 */
package com.vallario.domain.exception.stores;

import com.vallario.domain.exception.BaseException;

public class NoStoreDetailsFoundException extends BaseException {
   public NoStoreDetailsFoundException() {}
}
