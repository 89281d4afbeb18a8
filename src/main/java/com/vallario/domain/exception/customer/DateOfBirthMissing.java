/*
 * Direct BaseException subtype whose message and cause stay null.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class DateOfBirthMissing extends BaseException {
   public DateOfBirthMissing() {}
}
