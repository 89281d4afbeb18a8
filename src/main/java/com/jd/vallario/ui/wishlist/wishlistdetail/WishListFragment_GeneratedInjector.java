package com.jd.vallario.ui.wishlist.wishlistdetail;

/**
 * Entry point that fills the injected fields of the given WishListFragment.
 */
public interface WishListFragment_GeneratedInjector {
  void injectWishListFragment(WishListFragment fragment);
}
