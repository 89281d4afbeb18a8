/*
 * A container view that builds one of two layouts, picked from a styled attribute. The ETA-only
 * layout holds just the ETA widget. The full layout adds a vertical status list and a container
 * for the tracking map. It acts as the contract's View: OrderStatusViewPresenter calls its
 * overrides, and most of those delegate to OrderStatusETAView or to the vertical list. In ETA-only
 * mode the list, map container and map stay null, so any call that uses them quietly does nothing.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RawRes
import androidx.fragment.app.FragmentContainerView
import com.jd.vallario.StyleableAttrs
import com.jd.vallario.ui.orders.orderdetails.view.maps.OrderTrackingMap
import com.size.R
import orders.OrderStateItem
import orders.TrackingStatus2
import routes.MapRoute

class OrderStatusView constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr), `OrderStatusViewContract$View` {

    /**
     * The initializer runs before the init block below, but the styled-attribute read always
     * overwrites it. So if the attribute is missing, the mode ends up 0, not 1.
     */
    private var layoutMode = 1
    private var verticalStatusView: VerticalOrderStatusView? = null
    private lateinit var orderStatusETAView: OrderStatusETAView
    private var orderTrackingMapContainer: FragmentContainerView? = null
    private var orderTrackingMap: OrderTrackingMap? = null
    /**
     * This is assigned when OrderStatusViewPresenter is constructed with this view.
     * setDataForTracking throws if it is called before that.
     */
    private lateinit var presenter: `OrderStatusViewContract$Presenter`


    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
    }

    init {
        context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.OrderStatusView,
                0, 0).apply {

            try {
                // Reads the first entry of the styleable array, with 0 as the fallback. For
                // example, a view whose XML sets no mode becomes ETA-only.
                layoutMode = getInteger(0, 0)
            } finally {
                // The TypedArray is recycled in finally, so it is released even if reading the
                // value throws.
                recycle()
            }
        }
        init()
    }

    private fun init() {
        val rootView: View = if (layoutMode == 0) // This is the ETA View only
            LayoutInflater.from(context).inflate(R.layout.order_status_eta_only_layout, this, false)
        else
            LayoutInflater.from(context).inflate(R.layout.order_status_view_layout, this, false)

        addView(rootView)
        orderStatusETAView = rootView.findViewById(R.id.orderStatusETAView)
        // Only the full layout holds these two children. In mode 0 they stay null, which is why
        // every use of them goes through a safe call.
        if (layoutMode == 1) {
            verticalStatusView = rootView.findViewById(R.id.verticalProgressView)
            orderTrackingMapContainer = rootView.findViewById(R.id.order_tracking_map_container)
        }
        invalidate()
    }

    override fun setPresenter(presenter: `OrderStatusViewContract$Presenter`) {
        this.presenter = presenter
    }

    override fun setActiveStatusStates(
            listOfStates: List<OrderStateItem>,
            currentStatus: String,
            simplifiedTracking: Boolean
    ) {
        verticalStatusView?.updateStatuses(listOfStates, currentStatus, simplifiedTracking)
    }

    override fun showTrackingMap(show: Boolean, route: MapRoute?) {
        // The whole call does nothing when there is no map container, as in ETA-only mode. The
        // route is passed on only after a map has been supplied through setOrderTrackingMap, and
        // it is passed on even when show is false.
        orderTrackingMapContainer?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
            route?.let { orderTrackingMap?.showShippingDetails(route) }
        }
    }

    override fun setDuffleBagAnimation(currentStatus: String?) {
        @RawRes
        val resId: Int
        if (currentStatus != null) {
            orderStatusETAView.setDuffleBagVisible(true)
            // NEARBY and ON_THE_WAY share one animation. Any status not listed here, such as a
            // newly added one, falls back to the order-placed animation.
            resId = when (currentStatus) {
                "NEARBY" -> R.raw.order_on_its_way_anim
                "ON_THE_WAY" -> R.raw.order_on_its_way_anim
                "DELIVERED" -> R.raw.order_delivered_anim
                "ACCEPTED" -> R.raw.order_packed_anim
                else -> R.raw.order_placed_anim
            }
            orderStatusETAView.setDuffleBagAnimation(resId)
        } else {
            // A null status hides the bag instead of loading an animation.
            orderStatusETAView.setDuffleBagVisible(false)
        }
    }

    override fun setDuffleBagVisible(isVisible: Boolean) {
        orderStatusETAView.setDuffleBagVisible(isVisible)
    }

    override fun showUnableToDeliver() {
        orderStatusETAView.setEstimatedArrivalTime(context.getString(R.string.order_tracking_unable_to_deliver_text))
    }

    override fun showRiderAttemptedDelivery() {
        orderStatusETAView.setDeliveryDescriptionLine(
                context.getString(R.string.order_tracker_rider_attempted_delivery)
        )
        orderStatusETAView.setDeliveryDescriptionVisible(true)
    }

    fun setPositiveHandoverCode(positiveHandoverCode: String?) {
        // A non-null code shows the handover block with that code, and null hides it.
        // showPositiveHandover returns Unit, so the elvis branch runs only for null.
        positiveHandoverCode?.let { orderStatusETAView.showPositiveHandover(it) }
                ?: orderStatusETAView.hidePositiveHandover()
    }

    override fun setOrderStatusETAVisible(isVisible: Boolean) {
        orderStatusETAView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDataForTracking(trackingDetails: TrackingStatus2) {
        presenter.onTrackingStatusReceived(context, trackingDetails)
    }

    fun setOrderTrackingMap(orderTrackingMap: OrderTrackingMap?) {
        this.orderTrackingMap = orderTrackingMap
    }

    /**
     * Returns null in ETA-only mode.
     */
    fun getOrderTrackingMapContainerView() = orderTrackingMapContainer

    override fun setETAText(arrivalText: String?) {
        // A null arrival text leaves the previous text in place instead of clearing it.
        arrivalText?.let { orderStatusETAView.setEstimatedArrivalTime(it) }
    }

    override fun setETAHorizontalProgress(progress: Int) {
        orderStatusETAView.setHorizontalProgress(progress)
    }

    fun setETAProgressVisible(isVisible: Boolean) {
        orderStatusETAView.setHorizontalProgressVisible(isVisible)
    }

    override fun setETADescriptionLine(text: String?) {
        orderStatusETAView.setETADescriptionText(text)
    }

    override fun tintETAProgressRed() {
        orderStatusETAView.tintProgressRed()
    }

    override fun setViewDetailsButtonVisible(isVisible: Boolean) {
        orderStatusETAView.setViewDetailsButtonVisible(isVisible)
    }

    override fun setVerticalStatusVisible(isVisible: Boolean) {
        verticalStatusView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * This does the same thing as setActiveStatusStates, except that the current status may be
     * null here.
     */
    override fun setStatusStates(listOfStates: List<OrderStateItem>, currentStatus: String?, simplifiedTracking: Boolean) {
        verticalStatusView?.updateStatuses(listOfStates, currentStatus, simplifiedTracking)
    }

    /**
     * The listener goes to the vertical list, so in ETA-only mode it is dropped. The ETA view's
     * own button uses setOnViewDetailsClickedForUnableToDeliver instead.
     */
    fun setOnViewDetailsClicked(onViewDetailsClicked: ((details: StatusError, url: String) -> Unit)) {
        verticalStatusView?.setOrderStatusViewDetailsListener(onViewDetailsClicked)
    }

    fun setOnViewDetailsClickedForUnableToDeliver(
            onViewDetailsClicked: ((details: StatusError, url: String) -> Unit)) {
        orderStatusETAView.setOrderStatusViewDetailsListener(onViewDetailsClicked)
    }

    /**
     * The two outcomes a view-details listener can receive. Their instances carry no data.
     */
    sealed class StatusError {
        class UnableToDeliver : StatusError()
        class OrderCancelled : StatusError()
    }

    companion object

}
