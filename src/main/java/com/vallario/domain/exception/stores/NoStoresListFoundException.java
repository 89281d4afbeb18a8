/*
 * Sibling of StoresException, not a subtype, so catching that class misses it.
 */
package com.vallario.domain.exception.stores;

import com.vallario.domain.exception.BaseException;

public class NoStoresListFoundException extends BaseException {
   public NoStoresListFoundException() {}
}
