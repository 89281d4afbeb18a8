/*
 * A presenter that turns a tracking-status update into calls on the view contract. Constructing it
 * registers it with the view, so no separate wiring step is needed. Each update goes one of two
 * ways: a carrier-cancelled status gets a fixed failure presentation, and any other status has its
 * text, animation, status list and progress derived from the update.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import com.jd.vallario.ui.orders.orderdetails.OrderUtils
import orders.OrderStateItem
import orders.TrackingStatus2
import trackingutil.isSimplifiedTracking

class OrderStatusViewPresenter(private val view: `OrderStatusViewContract$View`)
    : `OrderStatusViewContract$Presenter` {
    init {
        view.setPresenter(this)
    }

    override fun onTrackingStatusReceived(context: Context, trackingStatus: TrackingStatus2) {
        if("CARRIER_CANCELLED" == trackingStatus.status)
            showCancelledState()
        else
            showTrackingStatus(context, trackingStatus)
    }

    private fun showTrackingStatus(context: Context, trackingStatus: TrackingStatus2) {
        // A null status does nothing at all, so the view keeps whatever it showed before.
        trackingStatus.status?.let {
            if ("DELIVERED" == trackingStatus.status) {
                // A delivered order hides the ETA block instead of showing a time window.
                view.setOrderStatusETAVisible(false)
            } else {
                val timeRange = trackingStatus.timeRange
                view.setETAText(OrderUtils.formatTimeWindow(context, timeRange, trackingStatus.status))
                view.setETADescriptionLine(OrderUtils.getEtaDescription(context, trackingStatus))
            }
            // The animation, the status list and the progress are all updated together, and only
            // when the states list is present. For example, ON_THE_WAY with states gets the
            // on-its-way animation and OrderUtils' percentage.
            trackingStatus.states?.let {

                view.setDuffleBagAnimation(trackingStatus.status)
                view.setStatusStates(it, trackingStatus.status, isSimplifiedTracking(trackingStatus))
                view.setETAHorizontalProgress(OrderUtils.getProgressPercent(trackingStatus))
            }
        }
    }


    /**
     * The bar is set full and tinted red, the bag is hidden, and the view-details button is shown,
     * so the failure presentation does not depend on any earlier state.
     */
    private fun showCancelledState() {
        view.tintETAProgressRed()
        view.showUnableToDeliver()
        view.setETAHorizontalProgress(100)
        view.setDuffleBagVisible(false)
        view.setViewDetailsButtonVisible(true)
        view.showRiderAttemptedDelivery()
    }

    /**
     * This is not a contract override, so only callers that hold this concrete type can call it.
     * It hides the map before revealing the status list.
     */
    fun showActiveStates(
            listOfStates: List<OrderStateItem>,
            currentStatus: String,
            simplifiedTracking: Boolean
    ) {
        view.showTrackingMap(false, null)
        view.setVerticalStatusVisible(true)
        view.setActiveStatusStates(listOfStates, currentStatus, simplifiedTracking)
    }
}
