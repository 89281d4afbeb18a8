/*
 * Checked exception holding no message or cause; match it by class.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchInfoPage extends BaseException {
   public FailedToFetchInfoPage() {}
}
