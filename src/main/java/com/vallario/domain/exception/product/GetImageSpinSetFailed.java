/*
 * Direct BaseException subtype whose only constructor takes no arguments.
 */
package com.vallario.domain.exception.product;

import com.vallario.domain.exception.BaseException;

public class GetImageSpinSetFailed extends BaseException {
   public GetImageSpinSetFailed() {}
}
