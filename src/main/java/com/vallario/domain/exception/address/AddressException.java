/*
 * Extends BaseException directly; no other exception shown here extends this one.
 */
package com.vallario.domain.exception.address;

import com.vallario.domain.exception.BaseException;

public class AddressException extends BaseException {
   public AddressException() {}
}
