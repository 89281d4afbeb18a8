/*
 * Checked exception with no message or cause, matched by its type alone.
 */
package com.vallario.domain.exception.taggstar;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateBasketVisit extends BaseException {
   public FailedToCreateBasketVisit() {}
}
