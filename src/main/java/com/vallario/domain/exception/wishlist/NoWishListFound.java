/*
 * Direct BaseException subtype carrying nothing but its class.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class NoWishListFound extends BaseException {
   public NoWishListFound() {}
}
