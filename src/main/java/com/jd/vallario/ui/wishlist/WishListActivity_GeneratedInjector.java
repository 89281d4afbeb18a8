package com.jd.vallario.ui.wishlist;

/**
 * Entry point that fills the injected fields of the given WishListActivity.
 */
public interface WishListActivity_GeneratedInjector {
  void injectWishListActivity(WishListActivity wishListActivity);
}
