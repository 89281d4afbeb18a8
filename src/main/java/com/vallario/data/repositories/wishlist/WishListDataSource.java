/*
 * Contract for remote wish-list operations scoped to a customer, written as Kotlin suspend
 * functions. Each takes a trailing Continuation and returns either its Result or the suspension
 * marker. Creating yields a CreateWishListParent, fetching and updating yield a WishListParent,
 * and item changes yield the updated Wishlist.
 */
package com.vallario.data.repositories.wishlist;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.wishlist.AddItemToWishList;
import com.vallario.domain.entities.wishlist.CreateWishListParent;
import com.vallario.domain.entities.wishlist.CreateWishListPayload;
import com.vallario.domain.entities.wishlist.WishListParent;
import com.vallario.domain.entities.wishlist.Wishlist;

import kotlin.coroutines.Continuation;

public interface WishListDataSource {
   Object addItemToWishList(AddItemToWishList item, String wishListId, String customerId, Continuation<? super Result<Wishlist>> continuation);

   Object createWishList(CreateWishListPayload payload, String customerId, Continuation<? super Result<CreateWishListParent>> continuation);

   /**
    * The outcome is a Result wrapping a Boolean rather than the deleted list.
    */
   Object deleteWishList(String wishListId, String customerId, Continuation<? super Result<Boolean>> continuation);

   /**
    * Takes the whole Wishlist and Product, unlike addItemToWishList, which takes a wish-list id.
    */
   Object deleteWishListItem(Wishlist wishlist, Product product, String customerId, Continuation<? super Result<Wishlist>> continuation);

   Object getRemoteWishList(String customerId, Continuation<? super Result<WishListParent>> continuation);

   Object updateWishList(CreateWishListPayload payload, String wishListId, String customerId, Continuation<? super Result<WishListParent>> continuation);
}
