/*
 * Checked exception whose message and cause are always null.
 */
package com.vallario.domain.exception.taggstar;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateProductVisit extends BaseException {
   public FailedToCreateProductVisit() {}
}
