/*
 * Checked BaseException subtype with no state; only its type identifies the failure.
 */
package com.vallario.domain.exception;

public class UnKnownException extends BaseException {
   public UnKnownException() {}
}
