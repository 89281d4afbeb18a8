/*
 * Checked exception holding no state; callers match it by its exact type.
 */
package com.vallario.domain.exception.product;

import com.vallario.domain.exception.BaseException;

public class GetProductsFailed extends BaseException {
   public GetProductsFailed() {}
}
