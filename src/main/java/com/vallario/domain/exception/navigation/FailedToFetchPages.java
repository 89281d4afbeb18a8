/*
 * Checked exception whose message and cause are always null.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchPages extends BaseException {
   public FailedToFetchPages() {}
}
