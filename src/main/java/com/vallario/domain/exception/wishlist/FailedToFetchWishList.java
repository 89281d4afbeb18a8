/*
 * Checked exception holding no message, cause or other state.
 */
package com.vallario.domain.exception.wishlist;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchWishList extends BaseException {
   public FailedToFetchWishList() {}
}
