/*
 * Loads one order's details through the tracking API, pushes them into the view, and then polls
 * for status changes while the order is expedited. Each entry point shows a progress indicator and
 * fetches the order. It then binds the fixed fields with bindOrderDetails, picks a status layout
 * with applyOrderStatus and may start a Timer. Each timer tick calls fetchOrderStatus or
 * fetchOrderTracking, whose results go to updateTrackingStatus. refreshTask and refreshTimer are
 * the shared polling state: every schedule first calls stopPolling, so at most one timer runs per
 * presenter, and stopPolling is also how the host ends polling.
 */
package com.jd.vallario.ui.orders.orderdetails

import android.content.Context
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService
import app.commerce.ConnectivityChecker
import app.commerce.RequestContext
import app.faq.callback.ResultCallback
import cart.CartManager
import trackingapi.OrderTrackingApi
import orders.ApplicationInjector
import orders.OrderStateItem
import orders.TrackingStatus2
import delivery.GeoCoordinates
import tracking.TrackingUtils
import formatter.AddressFormatter
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class OrderDetailPresenterV2 (
    private val view               : `OrderDetailContractV2$View`,
    private val cartRepository:      CartManager,
    private val ordersRepository:    OrderTrackingApi,
    private val orderTrackingService: OrderTrackingService,
) : `OrderDetailContractV2$Presenter` {

    /**
     * Hands this presenter to the view at construction time.
     */
    init {
        view.setPresenter(this)
    }

    override fun loadOrderDetails(
        context            : Context,
        networkStatus      : ConnectivityChecker,
        orderId            : String,
        shouldReload : Boolean,
        mobileNumber: String?,
    ) {
        // A null mobile number makes the call do nothing: no progress indicator, no request and no
        // error shown.
        mobileNumber?.let { customerNumber ->
            if (shouldReload) {
                reloadOrderDetails(orderId,context,networkStatus,customerNumber)
            } else {
                fetchOrderDetails(orderId,context,networkStatus,customerNumber)
            }
        }
    }

    /**
     * Same flow as reloadOrderDetails, except that it passes true as the fourth argument and hides
     * the progress indicator only after binding and scheduling. On error the view gets result code
     * 4.
     */
    private fun fetchOrderDetails(
        orderId: String,
        context: Context,
        networkStatus: ConnectivityChecker,
        customerNumber: String,
    ) {
        view.setProgressIndicator(true)
        ordersRepository.fetchTrackedOrder(
            networkStatus,
            orderTrackingService,
            customerNumber,
            true,
            orderId,
            object : ResultCallback<ApplicationInjector> {
                override fun onSuccess(order: ApplicationInjector?) {
                    bindOrderDetails(context, order)
                    applyOrderStatus(context, order?.trackingStatus, order?.isExpedited)
                    scheduleStatusRefresh(order, customerNumber, context)
                    view.setProgressIndicator(false)
                }
                override fun onError(msg: Int) {
                    view.setOnError()
                    view.setResultCode(4)
                    view.setProgressIndicator(false)
                }
            }
        )

    }

    /**
     * Passes false where fetchOrderDetails passes true, and hides the progress indicator before
     * binding rather than after.
     */
    private fun reloadOrderDetails(
        orderId: String,
        context: Context,
        networkStatus: ConnectivityChecker,
        customerNumber: String
    ) {
        view.setProgressIndicator(true)
        ordersRepository.reloadTrackedOrder(
            networkStatus,
            orderTrackingService,
            customerNumber,
            false,
            orderId,
            object : ResultCallback<ApplicationInjector> {
                override fun onSuccess(order: ApplicationInjector?) {
                    view.setProgressIndicator(false)
                    bindOrderDetails(context, order)
                    applyOrderStatus(context, order?.trackingStatus, order?.isExpedited)
                    scheduleStatusRefresh(order, customerNumber, context)
                }
                override fun onError(msg: Int) {
                    view.setOnError()
                    view.setResultCode(4)
                    view.setProgressIndicator(false)
                }
            }
        )

    }

    /**
     * Fetches by carrier and tracking number instead of by customer number. Polling starts only
     * when at least one of carrierId and trackingNumber is non-null; the else branch hides the
     * progress indicator, which the success path has already hidden.
     */
    override fun refreshOrder(
        context           : Context,
        networkStatus     : ConnectivityChecker,
        orderId           : String,
        carrierId : String?,
        trackingNumber    : String?
    ) {
        view.setProgressIndicator(true)
        ordersRepository.fetchOrder(
            context,
            networkStatus,
            orderId,
            carrierId,
            trackingNumber,
            object : ResultCallback<ApplicationInjector> {
                override fun onSuccess(order: ApplicationInjector?) {
                    view.setProgressIndicator(false)
                    bindOrderDetails(context, order)
                    applyOrderStatus(context, order?.trackingStatus, order?.isExpedited)
                    if (carrierId != null || trackingNumber != null) {
                        schedulePeriodicRefresh(order, carrierId, trackingNumber, context)
                    } else {
                        view.setProgressIndicator(false)
                    }
                }

                override fun onError(msg: Int) {
                    view.setOnError()
                    // Error code 100 shows a feature-unavailable state instead of setting result
                    // code 4; setOnError runs in both cases.
                    if (msg == 100) {
                        view.showFeatureUnavailable()
                    } else {
                        view.setResultCode(4)
                    }
                    view.setProgressIndicator(false)
                }
            }
        )
    }

    /*──────────────────────────────────────────────────────────────────────────
      Order status polling
    ──────────────────────────────────────────────────────────────────────────*/

    private fun scheduleStatusRefresh(
        order          : ApplicationInjector?,
        customerNumber: String?,
        context        : Context
    ) {
        // Poll after 1 s and then every minute, unless the order is already delivered or cancelled
        if (order?.trackingStatus?.status != "DELIVERED" &&
            order?.trackingStatus?.status != "CANCELLED") {
            // Only expedited orders poll; for other orders any timer that is already running is
            // left as it is.
            if (order!!.isExpedited) {
                // Cancels an earlier timer first, so repeated loads do not stack several polling
                // timers.
                stopPolling()
                refreshTask = object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own background thread, not on the main thread.
                        fetchOrderStatus(
                            context,
                            RequestContext(context),
                            order.clientID,
                            customerNumber!!
                        )
                    }
                }
                // The first run is after 1000 ms, then every 60000 ms. Each call cancels the
                // previous Timer and starts a new one.
                refreshTimer = Timer().also { it.scheduleAtFixedRate(refreshTask!!, 1000L, 60_000L) }
            }
        }
    }

    /*──────────────────────────────────────────────────────────────────────────
      Order tracking polling: first after one minute, then every minute
    ──────────────────────────────────────────────────────────────────────────*/

    private fun schedulePeriodicRefresh(
        order          : ApplicationInjector?,
        carrierId: String?,
        trackingNumber : String?,
        context        : Context
    ) {
        // Same guard and replacement as scheduleStatusRefresh, but the first tick comes after 60 s
        // rather than 1 s, and there is no check on a delivered or cancelled status here.
        if (order!!.isExpedited) {
            stopPolling()
            refreshTask = object : TimerTask() {
                override fun run() {
                    fetchOrderTracking(
                        context,
                        RequestContext(context),
                        order.clientID,
                        carrierId,
                        trackingNumber
                    )
                }
            }
            refreshTimer = Timer().also { it.scheduleAtFixedRate(refreshTask!!, 60_000L, 60_000L) }
        }
    }

    /*──────────────────────────────────────────────────────────────────────────
      Shared helpers
    ──────────────────────────────────────────────────────────────────────────*/
    // The last active state wins
    private fun findActiveStatusCode(list: List<OrderStateItem>): String =
        list.lastOrNull  { it.active }?.statusCode ?: ""

    /**
     * Chooses between the map-based delivery view and the plain status list using the last active
     * state code, not trackingStatus.status as updateTrackingStatus does.
     */
    private fun applyOrderStatus(
        context: Context,
        currentStatus: TrackingStatus2?,
        expedited: Boolean?
    ) {
        currentStatus?.let { trackingStatus ->
            view.setDataForTracking(trackingStatus)
            // For states [A active, B active, C inactive] this gives B's code; with no active
            // state it is an empty string, which falls through to showStatusOnly.
            val activeStatusCode =
                findActiveStatusCode(trackingStatus.states)
            // Delivery tracking is only shown for expedited orders that are on the way or nearby
            if (activeStatusCode == "ON_THE_WAY" ||
                activeStatusCode == "NEARBY") {
                // expedited is asserted non-null here, so callers must pass a value whenever the
                // active state is ON_THE_WAY or NEARBY.
                if (expedited!!) {
                    showDeliveryTracking(context, trackingStatus)
                } else {
                    showStatusOnly(context, trackingStatus, activeStatusCode)
                }
            } else {
                showStatusOnly(context, trackingStatus, activeStatusCode)
            }
        } ?: run {
            // if trackingStatus is null, hide tracking UI
            view.showTracking(false)
        }
        // Runs whether or not a tracking status was present.
        view.finishOnboardingActivity()
    }

    /**
     * Without deliveryInfo the tracking area is hidden and nothing else changes. With it,
     * showTracking(true) is set, then set again by showTrackingInfo after the map is zoomed to
     * info.location.
     */
    private fun showDeliveryTracking(
        context: Context,
        trackingStatus: TrackingStatus2
    ) {
        trackingStatus.deliveryInfo?.let { info ->
            view.showDeliveryDetails(info)
            view.havePickUp(
                context,
                true,
                trackingStatus
            )
            view.showTracking(true)
            view.providePickup(true, info)
            showTrackingInfo(
                info.location
            )
        } ?: view.showTracking(false)
    }

    /**
     * Resets the view to the non-tracking layout: pickup off, tracking hidden, the full state list
     * with its active code and status details, and havePickUp with no status.
     */
    private fun showStatusOnly(
        context: Context,
        trackingStatus: TrackingStatus2,
        activeStatusCode: String
    ) {
        view.providePickup(false, null)
        view.showTracking(false)
        view.displayOrderStatus(
            trackingStatus.states,
            activeStatusCode,
            TrackingUtils.getStatusDetails(trackingStatus)
        )
        view.havePickUp(context, false, null)
    }

    /**
     * Handles each polling result. Unlike applyOrderStatus, it branches on trackingStatus.status
     * and does not check the expedited flag. DELIVERED and CARRIER_CANCELLED stop polling from
     * inside the timer's own task, and a null status is ignored.
     */
    private fun updateTrackingStatus(
        context: Context,
        currentStatus: TrackingStatus2?
    ) {
        currentStatus?.let { trackingStatus ->
            view.setDataForTracking(trackingStatus)
            val activeStatusCode =
                findActiveStatusCode(trackingStatus.states)

            when(trackingStatus.status) {
                "ON_THE_WAY", "NEARBY" -> {
                    showDeliveryTracking(context, trackingStatus)
                    view.updateOnTheWayStatus(trackingStatus.details)
                }
                "DELIVERED" -> {
                    view.setActionButtonVisible(false)
                    view.updateOnTheWayStatus(null)
                    cancelPolling()
                    showStatusOnly(context, trackingStatus, activeStatusCode)
                }
                "CARRIER_CANCELLED" -> {
                    view.updateOnTheWayStatus(null)
                    cancelPolling()
                }
                else -> {
                    view.updateOnTheWayStatus(null)
                    showStatusOnly(context, trackingStatus, activeStatusCode)
                }
            }

            // Runs after every branch, so it replaces the havePickUp(false, null) that
            // showStatusOnly has just made with the current status.
            view.havePickUp(context, true, trackingStatus)
            // The line is null unless the status is ON_THE_WAY, or NEARBY with a known latitude;
            // see OrderUtils.getEtaDescription.
            view.setETADescriptionLine(
                OrderUtils.getEtaDescription(context, trackingStatus)
            )
            view.setDeliveryStatus(trackingStatus.status)
        }
    }

    private fun showTrackingInfo(location: GeoCoordinates) {
        // Move the map to the tracked position:
        view.zoomInMap(location.latitude, location.longitude)
        view.showTracking(true)
    }

    /**
     * Called by the timer set in schedulePeriodicRefresh. Failures are dropped, so the view keeps
     * its last state and the next tick simply tries again.
     */
    fun fetchOrderTracking(
        context: Context,
        networkStatus: ConnectivityChecker,
        orderId: String,
        carrierId: String?,
        trackingNumber: String?) {
        ordersRepository.fetchTrackingStatus(
            networkStatus,
            orderId,
            carrierId,
            trackingNumber,
            object : ResultCallback<TrackingStatus2> {
                override fun onSuccess(model: TrackingStatus2?) {
                    updateTrackingStatus(context, model)
                }

                override fun onError(result: Int) {}
            })
    }

    /**
     * Counterpart of fetchOrderTracking for the customer-number flow, driven by
     * scheduleStatusRefresh; errors are likewise ignored.
     */
    fun fetchOrderStatus(
        context: Context,
        networkStatus: ConnectivityChecker,
        orderId: String,
        customerId: String
    ) {
        ordersRepository.fetchOrderTrackingStatus(
            context,
            networkStatus,
            orderId,
            customerId,
            object : ResultCallback<TrackingStatus2> {
                override fun onSuccess(model: TrackingStatus2?) {
                    updateTrackingStatus(context, model)
                }
                override fun onError(result: Int) {}
            }
        )
    }

    /**
     * Passes the refresh request to the view through remove(); no data is fetched here.
     */
    override fun onRefreshRequested() {
        view.remove()
    }

    // Cancel all polling
    override fun stopPolling() {
        // Cancelling the task stops its future runs, and cancelling the Timer also ends its
        // thread. Both are set to null so the next schedule starts fresh, and a second call finds
        // nothing to cancel.
        refreshTask?.cancel()
        refreshTask = null
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Same effect as stopPolling; updateTrackingStatus uses it when an order reaches DELIVERED or
     * CARRIER_CANCELLED.
     */
    private fun cancelPolling() {
        stopPolling()
    }

    /**
     * Fills the view's fixed fields; a null order leaves the view untouched. All three addresses
     * are formatted the same way, with the flag set to true and the device's default locale.
     */
    private fun bindOrderDetails(
        context: Context,
        order  : ApplicationInjector?
    ) {
        order?.run {
            val orderId      = clientID
            val date         = orderDate
            val customerName = customer.name

            view.setOrderId(orderId)
            view.setOrderDate(date)
            view.setCustomerName(customerName)
            view.setPrimaryDetails(primaryDetails)
            view.setSecondaryDetails(secondaryDetails)
            val formattedAddress =
                AddressFormatter.format(
                    context,
                    addressInfo.value,
                    addressInfo.code,
                    true,
                    Locale.getDefault()
                )

            view.setFormattedAddress(formattedAddress)
            val originFormattedAddress = AddressFormatter.format(
                context,
                originInfo.value,
                originInfo.code,
                true,
                Locale.getDefault())

            view.setOriginAddress(originFormattedAddress)
            val deliveryAddress =
                AddressFormatter.format(
                    context,
                    destinationInfo.value,
                    destinationInfo.code,
                    true,
                    Locale.getDefault()
                )

            view.setDeliveryAddress(deliveryAddress)

            // Items
            val items = lines
            // Order lines are set only when there is at least one; otherwise the view keeps
            // whatever it held.
            if (!items.isNullOrEmpty()) {
                view.setOrderLines(items)
            }

            // Payment
            val pay = paymentType
            // The payment method is set only when both the payment type and its method are
            // present.
            if (pay != null) {
                if (pay.method != null) {
                    val method = pay.method
                    view.setPaymentMethod(method!!)
                }
            }

            // Orders that are not expedited
            if (!isExpedited) {
                // Non-expedited orders never get the action button, and show delivery info only
                // when its description text is non-empty.
                view.setActionButtonVisible(false)
                val label = trackingStatus
                if (label != null) {
                    label.deliveryInfo?.let { info ->
                        info.description?.let { text ->
                            if (text.isNotEmpty()) {
                                view.showDeliveryInfo(info)
                            }
                        }
                    }
                }
            }
            // A CANCELLED order also hides the action button, whatever its expedited flag.
            order.orderStatus?.let {
                if (it == "CANCELLED") {
                    view.setActionButtonVisible(false)
                }
            }
        }
    }

    /**
     * Exposes the view passed to the constructor.
     */
    fun getView(): `OrderDetailContractV2$View` {
        return view
    }

    /**
     * This belongs to each presenter instance. Each new schedule cancels and replaces the
     * reference.
     */
    private var refreshTask: TimerTask? = null

    /**
     * The Timer that runs refreshTask; it is kept so stopPolling can cancel its thread.
     */
    private var refreshTimer: Timer? = null
}
