/*
 * Declares the one method that injects a WishListHomeFragment's members.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

public interface WishListHomeFragment_GeneratedInjector {

    void injectFragment(WishListHomeFragment fragment);
}
