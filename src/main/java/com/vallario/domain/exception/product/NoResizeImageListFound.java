/*
 * Direct BaseException subtype with no fields and an empty constructor.
 */
package com.vallario.domain.exception.product;

import com.vallario.domain.exception.BaseException;

public class NoResizeImageListFound extends BaseException {
   public NoResizeImageListFound() {}
}
