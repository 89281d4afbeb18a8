/*
 * Stateless BaseException subtype, told apart from its siblings only by class.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class FailedToActivateLoyalty extends BaseException {
   public FailedToActivateLoyalty() {}
}
