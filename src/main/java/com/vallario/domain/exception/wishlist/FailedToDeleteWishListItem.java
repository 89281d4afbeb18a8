/*
 * Direct BaseException subtype, not a subtype of FailedToDeleteWishList.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class FailedToDeleteWishListItem extends BaseException {
   public FailedToDeleteWishListItem() {}
}
