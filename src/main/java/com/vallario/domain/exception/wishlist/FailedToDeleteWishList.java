/*
 * Extends BaseException directly, separate in type from FailedToDeleteWishListItem.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class FailedToDeleteWishList extends BaseException {
   public FailedToDeleteWishList() {}
}
