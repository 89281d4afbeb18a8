/*
 * Direct BaseException subtype carrying no data beyond its class.
 */
package com.vallario.domain.exception.customer;

import com.vallario.domain.exception.BaseException;

public class LoyaltyCredsNotFound extends BaseException {
   public LoyaltyCredsNotFound() {}
}
