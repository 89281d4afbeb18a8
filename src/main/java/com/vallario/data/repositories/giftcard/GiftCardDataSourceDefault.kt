/*
 * Looks up a gift card by number and PIN and puts a gift card on a cart, both through remoteCall
 * with the network status and the injected dispatcher. Each request adds the store name and the
 * channel name from the fascia config. The lookup sends the card number, the channel and the PIN.
 * The redeem call goes to the service's put method with the cart id, the channel and the payload,
 * and gives back a GiftCardParent rather than a GiftCard.
 */
package com.vallario.data.repositories.giftcard

import com.vallario.data.api.services.GiftCardService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.giftcard.GiftCard
import com.vallario.domain.entities.giftcard.GiftCardParent
import com.vallario.domain.entities.giftcard.GiftCardPayload
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

class GiftCardDataSourceDefault(
    private val giftCardService: GiftCardService,
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher
) : GiftCardDataSource {

    /**
     * The number and the PIN are passed to the service exactly as given; no check for empty values
     * happens here.
     */
    override suspend fun getGiftCard(cardNumber: String, pin: String): Result<GiftCard> =
        remoteCall(networkStatus, dispatcher) {
            giftCardService.getGiftCard(
                fasciaConfigRepository.storeName, cardNumber, fasciaConfigRepository.channelName, pin
            )
        }

    /**
     * Puts the gift card on the cart.
     */
    override suspend fun redeemGiftCard(cartId: String, giftCardPayload: GiftCardPayload): Result<GiftCardParent> =
        remoteCall(networkStatus, dispatcher) {
            giftCardService.putGiftCard(
                fasciaConfigRepository.storeName, cartId, fasciaConfigRepository.channelName, giftCardPayload
            )
        }
}
