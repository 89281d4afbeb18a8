/*
 * Checked exception carrying nothing beyond its class; message and cause are null.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToGetKlarnaInstoreToken extends BaseException {
   public FailedToGetKlarnaInstoreToken() {}
}
