/*
 * Stateless BaseException subtype, recognised by class rather than by message.
 */
package com.vallario.domain.exception.product;

import com.vallario.domain.exception.BaseException;

public class NoProductFoundException extends BaseException {
   public NoProductFoundException() {}
}
