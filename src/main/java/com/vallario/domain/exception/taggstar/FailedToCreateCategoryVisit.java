/*
 * Direct BaseException subtype carrying no data beyond its class.
 */
package com.vallario.domain.exception.taggstar;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateCategoryVisit extends BaseException {
   public FailedToCreateCategoryVisit() {}
}
