/*
 * Direct BaseException subtype, separate from DateOfBirthMissing, with no fields.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class WrongDateOfBirthFormat extends BaseException {
   public WrongDateOfBirthFormat() {}
}
