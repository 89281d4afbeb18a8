/*
 * A RelativeLayout that shows an order's progress as a vertical list of status rows, each with a
 * name, a colour indicator, a time, a description and a details button. Building the view inflates
 * its layout and gives the RecyclerView an empty adapter. updateStatuses then swaps in a new
 * adapter holding the given states, but only while the recycler is visible. The inner adapter
 * binds each row from its state code, active flag and the selected code. Clicks on a row's details
 * button go to the listener stored by setOrderStatusViewDetailsListener, which is read at click
 * time, so it can be set before or after the data.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.size.R
import dateformat.getOrderTrackerDate
import orders.OrderStateItem

class VerticalOrderStatusView : RelativeLayout {

    companion object

    /**
     * Null until a listener is set; while null, details clicks do nothing.
     */
    private var viewDetailsListener: ((OrderStatusView.StatusError, String) -> Unit)? = null
    private lateinit var orderStatusRecycler: RecyclerView

    /**
     * Only constructors that take an AttributeSet exist, and both end here, so setup always runs
     * once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, i : Int) : super(context, attributeSet, i) {
        initRecyclerView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    private fun initRecyclerView() {
        // Inflating with this as the root but not attaching lets the root supply the layout
        // params, and addView then attaches the view once.
        val view = LayoutInflater.from(context).inflate(
            R.layout.veritical_order_status_view_layout,
            this,
            false
        )
        addView(view)

        orderStatusRecycler = view.findViewById(R.id.order_status_vertical_recycler)

        val llm : LinearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        orderStatusRecycler.layoutManager = llm
        // An empty list, a blank selected code and no cancel highlight give the recycler a valid
        // adapter with zero rows before any data arrives.
        val noStates = emptyList<OrderStateItem>()
        orderStatusRecycler.adapter = OrderStatusAdapter(context, noStates, "", false)
    }

    /**
     * The call to this function must come after the visibility handling for this view in the calling screen
     */
    fun updateStatuses(listOfStates: List<OrderStateItem>, selectedItem: String?, isOrderCancelled: Boolean) {
        // If the recycler's own visibility is not VISIBLE, the states are dropped and not kept, so
        // a later visibility change shows nothing new. This is why callers must set visibility
        // first.
        if (orderStatusRecycler.isVisible) {
            val llm : LinearLayoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            orderStatusRecycler.layoutManager = llm
            orderStatusRecycler.adapter =
                OrderStatusAdapter(context, listOfStates, selectedItem, isOrderCancelled)
        }
    }

    fun setOrderStatusViewDetailsListener(onViewDetailsClicked: (OrderStatusView.StatusError, String) -> Unit) {
        this.viewDetailsListener = onViewDetailsClicked
    }

    /**
     * Inner, so rows can reach the enclosing view's viewDetailsListener when a button is clicked.
     */
    inner class OrderStatusAdapter(
        private val context: Context,
        stateList: List<OrderStateItem>,
        private val selectedStatus: String?,
        private val highlightCancelled: Boolean
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val progressList = stateList

        /**
         * Steps run in a fixed order so the cancelled branch can override what came before. For an
         * inactive CANCELLED row, hideDetails hides the time, description and button, then
         * bindCancelledDetails shows the description and button again, while the time stays
         * hidden.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val progressHolder = holder as ProgressHolder
            val progress = progressList[position]
            progressHolder.statusName.text = getStatusName(progress, context)
            progressHolder.statusName.isEnabled = progress.active
            bindIndicatorColor(progressHolder, progress)
            if (progress.active) {
                bindProgressDetails(progressHolder, progress)
            } else {
                hideDetails(progressHolder)
            }
            if (progress.code == "CANCELLED") {
                bindCancelledDetails(progressHolder, progress)
            }
        }

        override fun getItemCount(): Int {
            return progressList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.order_status_row, parent, false)
            return ProgressHolder(view)
        }

        /**
         * Maps the row to an error type: CANCELLED becomes OrderCancelled, and every other code,
         * ACCEPTED included, becomes UnableToDeliver. The row's dateAdded is passed formatted as
         * the second argument.
         */
        private fun handleDetailsClick(verticalOrderStatusView: VerticalOrderStatusView, progress: OrderStateItem, view: View) {
            viewDetailsListener?.let {
                if (progress.code == "CANCELLED") {
                    it(OrderStatusView.StatusError.OrderCancelled(), progress.dateAdded.getOrderTrackerDate())
                } else if(progress.code == "ACCEPTED") {
                    it(OrderStatusView.StatusError.UnableToDeliver(), progress.dateAdded.getOrderTrackerDate())
                } else {
                    it(OrderStatusView.StatusError.UnableToDeliver(), progress.dateAdded.getOrderTrackerDate())
                }
            }
        }

        /**
         * Holders are recycled, so an inactive row must hide views that an earlier active binding
         * may have shown.
         */
        private fun hideDetails(progressHolder: ProgressHolder) {
            progressHolder.timeOfStatus.isVisible = false
            progressHolder.description.isVisible = false
            progressHolder.detailsButton.isVisible = false
        }

        private fun bindIndicatorColor(progressHolder: ProgressHolder, progress: OrderStateItem) {
            // highlightCancelled takes priority, so when it is true every row, active or not, gets
            // the cancelled colour. Otherwise the row's active flag picks the colour.
            val indicatorColor = when {
                highlightCancelled ->  R.color.order_status_indicator_cancelled
                progress.active -> R.color.order_status_indicator_active
                else -> R.color.order_status_indicator_inactive
            }
            progressHolder.statusColorIndicator.setBackgroundColor(
                ContextCompat.getColor(
                    progressHolder.itemView.context,
                    indicatorColor,
                )
            )
        }

        private fun bindProgressDetails(
            progressHolder: ProgressHolder,
            progress: OrderStateItem,
        ) {
            progressHolder.timeOfStatus.isVisible = true
            // When dateAdded is null the time text is not set, yet the label is still made visible
            // above.
            progress.dateAdded?.let { progressHolder.timeOfStatus.text = it.getOrderTrackerDate() }
            progressHolder.description.text =
                getStatusDescription(progress, progressHolder.itemView.context)
            // Only the row whose code equals selectedStatus shows its description and button. With
            // a null selectedStatus, a row matches only if its own code is also null.
            if (selectedStatus == progress.code){
                progressHolder.description.isVisible = true
                bindDetailsButton(progressHolder, progress)
            } else {
                progressHolder.description.isVisible = false
                progressHolder.detailsButton.isVisible = false
            }
        }

        private fun bindDetailsButton(
            progressHolder: ProgressHolder,
            progress: OrderStateItem
        ) {
            // The button is visible only for CANCELLED rows, but the click handler is attached in
            // every case. A hidden button cannot be clicked, so the handler takes effect only on
            // cancelled rows.
            progressHolder.detailsButton.isVisible = progress.code == "CANCELLED"

            progressHolder.detailsButton.setOnClickListener {
                handleDetailsClick(this@VerticalOrderStatusView, progress, it)
            }
        }

        /**
         * Called for every CANCELLED row whether or not it is active, so a cancelled row always
         * shows its description and button.
         */
        private fun bindCancelledDetails(
            progressHolder: ProgressHolder,
            progress: OrderStateItem
        ) {
            progressHolder.description.text =
                getStatusDescription(progress, progressHolder.itemView.context)
            progressHolder.description.isVisible = true
            bindDetailsButton(progressHolder, progress)
        }

        /**
         * ON_THE_WAY, NEARBY, CARRIER_CANCELLED and any unlisted code return an empty string. A
         * selected row with one of these codes therefore shows an empty description.
         */
        private fun getStatusDescription(progress: OrderStateItem, context: Context): String {
            return when (progress.code) {
                "PLACED" -> context.getString(R.string.order_placed_description)
                "ACCEPTED" -> context.getString(R.string.order_confirmed_description)
                "ON_THE_WAY" -> ""    // no description required
                "NEARBY" -> ""
                "DELIVERED" -> context.getString(R.string.order_delivered_description)
                "CARRIER_CANCELLED" -> ""
                "CANCELLED" -> context.getString(R.string.order_tracker_cancelled_description)
                else -> ""
            }
        }

        /**
         * Codes not listed fall back to the item's own description field, so new server codes
         * still show some label.
         */
        private fun getStatusName(progress: OrderStateItem, context: Context): String {
            return when (progress.code) {
                "PLACED" -> context.getString(R.string.order_status_name_placed)
                "ACCEPTED" -> context.getString(R.string.order_status_name_accepted)
                "ON_THE_WAY" -> context.getString(R.string.order_status_name_on_the_way)
                "NEARBY" -> context.getString(R.string.order_status_name_nearby)
                "DELIVERED" -> context.getString(R.string.order_status_name_delivered)
                "CARRIER_CANCELLED" -> context.getString(R.string.order_status_name_carrier_cancelled)
                "CANCELLED" -> context.getString(R.string.order_status_name_cancelled)
                "STORE_PICK" -> context.getString(R.string.order_status_name_store_pick)
                "COLLECTED" -> context.getString(R.string.order_status_name_collected)
                "READY_FOR_CARRIER" -> context.getString(R.string.order_status_name_ready_for_carrier)
                "READY_FOR_COLLECTION" -> context.getString(R.string.order_status_name_ready_for_collection)
                "REFUNDED" -> context.getString(R.string.order_status_name_refunded)
                else -> progress.description
            }
        }

        /**
         * Looks up each child view once per holder. Each cast fails if the row layout's view with
         * that id has a different type.
         */
        inner class ProgressHolder(parent: View) :
            RecyclerView.ViewHolder(parent) {
            val description = parent.findViewById(R.id.order_status_description) as CustomTextView
            val timeOfStatus = parent.findViewById(R.id.time_of_status) as CustomTextView
            val statusColorIndicator = parent.findViewById(R.id.status_color_indicator) as View
            val statusName = parent.findViewById(R.id.status_name) as CustomTextView
            val detailsButton = parent.findViewById(R.id.order_status_view_details_button) as CustomButton
        }
    }
}
