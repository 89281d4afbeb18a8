/*
 * Has no fields or methods, so every instance is interchangeable apart from identity.
 */
package com.vallario.domain.entities.wishlist

class CreateWishListParent
