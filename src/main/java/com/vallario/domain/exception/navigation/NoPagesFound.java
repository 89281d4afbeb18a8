/*
 * Direct BaseException subtype with no message, cause or extra data.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class NoPagesFound extends BaseException {
   public NoPagesFound() {}
}
