/*
 * Extends BaseException directly; message and cause stay null.
 */
package com.vallario.domain.exception.product;

import com.vallario.domain.exception.BaseException;

public class GetStoreAvailabilitiesFailed extends BaseException {
   public GetStoreAvailabilitiesFailed() {}
}
