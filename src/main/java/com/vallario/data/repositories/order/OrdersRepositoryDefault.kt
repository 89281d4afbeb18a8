/*
 * Hands every order and tracking request straight to the data source and returns its Result
 * unchanged. Nothing is cached, so each call reaches the network again. The guest methods keep
 * e-mail and postcode nullable and pass them on as given, leaving the choice of what to send to
 * the data source.
 */
package com.vallario.data.repositories.order

import com.vallario.domain.common.Result
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.order.Orders
import com.vallario.domain.entities.order.TrackingStatus
import com.vallario.domain.repositories.OrdersRepository

class OrdersRepositoryDefault(private val ordersDataSource: OrdersDataSource) : OrdersRepository {

    override suspend fun getOrders(customerId: String): Result<Orders> = ordersDataSource.getOrders(customerId)

    override suspend fun getOrdersDeliveredToStore(customerId: String, storeId: String): Result<Orders> =
        ordersDataSource.getOrdersDeliveredToStore(customerId, storeId)

    override suspend fun getOrderForCustomer(customerId: String, orderId: String): Result<Order> =
        ordersDataSource.getOrderForCustomer(customerId, orderId)

    override suspend fun getOrderDetailsForGuest(orderId: String, email: String?, postCode: String?): Result<Order> =
        ordersDataSource.getOrderDetailsForGuest(orderId, email, postCode)

    override suspend fun getTrackingStatusForCustomerOrder(customerId: String, orderId: String): Result<TrackingStatus> =
        ordersDataSource.getTrackingStatusForCustomerOrder(customerId, orderId)

    override suspend fun getTrackingStatusForGuestOrder(
        orderId: String,
        email: String?,
        postCode: String?
    ): Result<TrackingStatus> = ordersDataSource.getTrackingStatusForGuestOrder(orderId, email, postCode)
}
