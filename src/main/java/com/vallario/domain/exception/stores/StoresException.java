/*
 * Extends BaseException directly; neither store exception shown here extends it.
 */
package com.vallario.domain.exception.stores;

import com.vallario.domain.exception.BaseException;

public class StoresException extends BaseException {
   public StoresException() {}
}
