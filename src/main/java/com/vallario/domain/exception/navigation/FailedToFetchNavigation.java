/*
 * Stateless BaseException subtype; only its class identifies the failure.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchNavigation extends BaseException {
   public FailedToFetchNavigation() {}
}
