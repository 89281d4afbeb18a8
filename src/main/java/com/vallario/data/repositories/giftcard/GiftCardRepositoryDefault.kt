/*
 * Passes gift card lookup and redemption straight to the data source and returns its Result
 * unchanged. Nothing is cached, so every lookup goes back to the source.
 */
package com.vallario.data.repositories.giftcard

import com.vallario.domain.common.Result
import com.vallario.domain.entities.giftcard.GiftCard
import com.vallario.domain.entities.giftcard.GiftCardParent
import com.vallario.domain.entities.giftcard.GiftCardPayload
import com.vallario.domain.repositories.GiftCardRepository

class GiftCardRepositoryDefault(private val giftCardDataSource: GiftCardDataSource) : GiftCardRepository {

    override suspend fun getGiftCard(cardNumber: String, pin: String): Result<GiftCard> =
        giftCardDataSource.getGiftCard(cardNumber, pin)

    override suspend fun redeemGiftCard(cartId: String, giftCardPayload: GiftCardPayload): Result<GiftCardParent> =
        giftCardDataSource.redeemGiftCard(cartId, giftCardPayload)
}
