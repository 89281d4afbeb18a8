/*
 * Memberless class; an instance carries no fields, only its type.
 */
package com.vallario.domain.entities.wishlist

class AddItemToWishList
