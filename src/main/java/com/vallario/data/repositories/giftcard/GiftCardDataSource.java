/*
 * Declares the suspending gift card calls, each yielding a Result: a lookup of a card from its
 * value and pin, and a redemption that sends a payload with a post code and returns the parent
 * entity.
 */
package com.vallario.data.repositories.giftcard;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.giftcard.GiftCard;
import com.vallario.domain.entities.giftcard.GiftCardParent;
import com.vallario.domain.entities.giftcard.GiftCardPayload;

import kotlin.coroutines.Continuation;

public interface GiftCardDataSource {
    Object getGiftCard(String value, String pin, Continuation<? super Result<GiftCard>> continuation);
    Object redeemGiftCard(String postCode, GiftCardPayload giftCardPayload, Continuation<? super Result<GiftCardParent>> continuation);
}
