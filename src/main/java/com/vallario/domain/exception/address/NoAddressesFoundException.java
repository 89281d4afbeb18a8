/*
 * Extends BaseException directly, so a catch of AddressException does not match it.
 */
package com.vallario.domain.exception.address;

import com.vallario.domain.exception.BaseException;

public class NoAddressesFoundException extends BaseException {
   public NoAddressesFoundException() {}
}
