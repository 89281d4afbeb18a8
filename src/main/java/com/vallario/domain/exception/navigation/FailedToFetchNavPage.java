/*
 * Direct BaseException subtype built with no arguments and no state.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchNavPage extends BaseException {
   public FailedToFetchNavPage() {}
}
