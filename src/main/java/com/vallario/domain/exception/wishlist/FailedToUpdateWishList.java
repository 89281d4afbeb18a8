/*
 * Stateless BaseException subtype built with an empty constructor.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class FailedToUpdateWishList extends BaseException {
   public FailedToUpdateWishList() {}
}
