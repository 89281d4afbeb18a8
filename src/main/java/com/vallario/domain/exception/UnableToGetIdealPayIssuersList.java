/*
 * Direct BaseException subtype holding no message, so callers match it by type.
 */
package com.vallario.domain.exception;

public class UnableToGetIdealPayIssuersList extends BaseException {
   public UnableToGetIdealPayIssuersList() {}
}
