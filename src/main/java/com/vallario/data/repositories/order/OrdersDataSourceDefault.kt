/*
 * Every call runs through remoteCall with the network status and the injected dispatcher, and
 * every call sends the store name from the fascia config. Customer calls pass the customer id and
 * the channel name as separate arguments. Guest calls instead pack the channel and the optional
 * e-mail and postcode into one query map built by guestQuery. For a guest, the order id is
 * therefore the only identifier that is always sent.
 */
package com.vallario.data.repositories.order

import com.vallario.data.api.services.OrdersService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.order.Orders
import com.vallario.domain.entities.order.TrackingStatus
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A customer's orders by customer id; a guest's order by its id with the e-mail or the postcode it
 * was placed with.
 */
class OrdersDataSourceDefault(
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val networkStatus: NetworkStatus,
    private val service: OrdersService,
    private val dispatcher: CoroutineDispatcher
) : OrdersDataSource {

    override suspend fun getOrderDetailsForGuest(orderId: String, email: String?, postCode: String?): Result<Order> =
        remoteCall(networkStatus, dispatcher) {
            // Both e-mail and postcode may be null. When both are null or empty, the query holds
            // only the channel.
            service.getGuestOrder(fasciaConfigRepository.storeName, orderId, guestQuery(email, postCode))
        }

    override suspend fun getOrderForCustomer(customerId: String, orderId: String): Result<Order> =
        remoteCall(networkStatus, dispatcher) {
            service.getOrderById(fasciaConfigRepository.storeName, customerId, orderId, fasciaConfigRepository.channelName)
        }

    override suspend fun getOrders(customerId: String): Result<Orders> =
        remoteCall(networkStatus, dispatcher) {
            service.getOrders(fasciaConfigRepository.storeName, customerId, fasciaConfigRepository.channelName)
        }

    override suspend fun getOrdersDeliveredToStore(customerId: String, storeId: String): Result<Orders> =
        remoteCall(networkStatus, dispatcher) {
            service.getOrdersDeliveredToStore(
                fasciaConfigRepository.storeName, customerId, storeId, fasciaConfigRepository.channelName
            )
        }

    override suspend fun getTrackingStatusForCustomerOrder(customerId: String, orderId: String): Result<TrackingStatus> =
        remoteCall(networkStatus, dispatcher) {
            service.getOrderTrackingStatus(
                fasciaConfigRepository.storeName, customerId, orderId, fasciaConfigRepository.channelName
            )
        }

    /**
     * This call follows the same query rules as the guest order lookup, so both guest calls send
     * the same parameters for the same inputs.
     */
    override suspend fun getTrackingStatusForGuestOrder(
        orderId: String,
        email: String?,
        postCode: String?
    ): Result<TrackingStatus> =
        remoteCall(networkStatus, dispatcher) {
            service.getGuestOrderTrackingStatus(fasciaConfigRepository.storeName, orderId, guestQuery(email, postCode))
        }

    /**
     * E-mail and postcode are sent only when given.
     */
    private fun guestQuery(email: String?, postCode: String?): Map<String, String> {
        // The map starts with the channel, so the channel is always present. For example, email
        // "x" with an empty postcode gives {channel=<channelName>, email=x}.
        val query = hashMapOf(CHANNEL to fasciaConfigRepository.channelName)
        // isNullOrEmpty smart-casts email to non-null so it can go into the String map, and an
        // empty string is left out just as null is.
        if (!email.isNullOrEmpty()) query[EMAIL] = email
        if (!postCode.isNullOrEmpty()) query[POSTCODE] = postCode
        return query
    }

    companion object {
        private const val CHANNEL = "channel"
        private const val EMAIL = "email"
        private const val POSTCODE = "postcode"
    }
}
