/*
 * Stateless checked exception; handlers must name this type or BaseException.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateWishList extends BaseException {
   public FailedToCreateWishList() {}
}
