/*
 * A BaseException subclass with only a no-argument constructor and no state.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class CustomerPreferencesNotFound extends BaseException {
   public CustomerPreferencesNotFound() {}
}
