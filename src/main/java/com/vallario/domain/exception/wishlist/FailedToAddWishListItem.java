/*
 * Direct BaseException subtype with no fields, identified by class.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class FailedToAddWishListItem extends BaseException {
   public FailedToAddWishListItem() {}
}
