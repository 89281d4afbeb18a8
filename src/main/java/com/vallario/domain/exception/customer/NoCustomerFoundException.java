/*
 * Extends BaseException directly; message and cause stay null.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class NoCustomerFoundException extends BaseException {
   public NoCustomerFoundException() {}
}
