/*
 * Carries no message or cause; a catch must name this type or BaseException.
 */
package com.vallario.domain.exception;

public class NoNetworkException extends BaseException {
   public NoNetworkException() {}
}
