/*
 * Checked BaseException subtype whose message and cause are always null.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToSubscribeNewsLetter extends BaseException {
   public FailedToSubscribeNewsLetter() {}
}
