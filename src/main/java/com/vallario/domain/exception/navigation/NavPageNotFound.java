/*
 * Stateless exception, separate in type from FailedToFetchNavPage.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class NavPageNotFound extends BaseException {
   public NavPageNotFound() {}
}
