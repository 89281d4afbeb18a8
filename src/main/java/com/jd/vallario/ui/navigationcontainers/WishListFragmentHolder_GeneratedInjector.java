/*
 * Declares the one method through which a component injects a WishListFragmentHolder.
 */
package com.jd.vallario.ui.navigationcontainers;

public interface WishListFragmentHolder_GeneratedInjector {
    void injectWishListFragmentHolder(WishListFragmentHolder wishListFragmentHolder);
}
