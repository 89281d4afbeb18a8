/*
 * Direct BaseException subtype, not a subtype of FailedToFetchInfoPage.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class InfoPageNotFound extends BaseException {
   public InfoPageNotFound() {}
}
