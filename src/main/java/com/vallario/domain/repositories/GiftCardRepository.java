/*
 * Declares two suspending gift card operations that yield a Result: a lookup by card number and
 * pin, and redeeming a GiftCardPayload against a cart id. Redeeming yields a GiftCardParent rather
 * than a GiftCard.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.giftcard.GiftCard;
import com.vallario.domain.entities.giftcard.GiftCardParent;
import com.vallario.domain.entities.giftcard.GiftCardPayload;

import kotlin.coroutines.Continuation;

public interface GiftCardRepository {
    Object getGiftCard(String cardNumber, String pin, Continuation<? super Result<GiftCard>> continuation);

    Object redeemGiftCard(String cartId, GiftCardPayload giftCardPayload, Continuation<? super Result<GiftCardParent>> continuation);
}
