/*
 * A compound widget that shows an order's estimated arrival: arrival text, a duffle-bag image, a
 * horizontal progress bar, a description line, a positive-handover code block and a view-details
 * button. It inflates its own layout once, while it is being built, and caches each child view in
 * a lateinit field. After that, every public method changes one child's text, progress, tint or
 * visibility. The only thing it reports back is a tap on the view-details button, which goes to
 * whatever listener was last registered.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.size.R

class OrderStatusETAView constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    private lateinit var estimatedArrivalTime: CustomTextView
    private lateinit var duffleBag: ImageView
    private lateinit var horizontalProgress: ProgressBar
    private lateinit var deliveryDescriptionLine: CustomTextView

    private lateinit var positiveHandoverTitle: CustomTextView
    private lateinit var positiveHandoverSubTitle: CustomTextView
    private lateinit var positiveHandoverDivider: View
    private lateinit var positiveHandoverCode: CustomTextView
    private lateinit var viewDetailsButton: CustomButton

    /**
     * Holds the callback for the view-details button. It stays null until
     * setOrderStatusViewDetailsListener is called, and while it is null a tap does nothing.
     */
    private var detailsListener: ((details: OrderStatusView.StatusError, url: String) -> Unit)? = null

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    /**
     * Runs during construction, so every lateinit child is assigned before any setter can be
     * called on the view.
     */
    init {
        initViews()
    }

    private fun initViews() {
        // Inflating with attachToRoot false and then calling addView gives the same result as
        // attaching directly, but keeps the inflated root available for the findViewById lookups
        // below.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.order_status_eta_view_layout, this, false)
        addView(rootView)
        estimatedArrivalTime = rootView.findViewById(R.id.estimated_arrival_time)
        duffleBag = rootView.findViewById(R.id.duffle_bag)
        horizontalProgress = rootView.findViewById(R.id.progress_horizontal)
        deliveryDescriptionLine = rootView.findViewById(R.id.delivery_description_line)
        viewDetailsButton = rootView.findViewById(R.id.eta_view_view_details_button)
        positiveHandoverTitle = rootView.findViewById(R.id.positive_handover_title)
        positiveHandoverSubTitle = rootView.findViewById(R.id.positive_handover_subtitle)
        positiveHandoverCode = rootView.findViewById(R.id.positive_handover_code)
        positiveHandoverDivider = rootView.findViewById(R.id.positive_handover_divider_line)
        // Must come after the lookups above, because it reads viewDetailsButton and would throw if
        // that field were not yet assigned.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        viewDetailsButton.setOnClickListener {
            // Reports OrderCancelled on every tap, whatever status the view is showing at the
            // time.
            detailsListener?.invoke(OrderStatusView.StatusError.OrderCancelled(), "")
        }
    }

    fun setEstimatedArrivalTime(time: String) {
        estimatedArrivalTime.text = time
    }

    /**
     * The value is given straight to the ProgressBar, which clamps it to its own min and max
     * range.
     */
    fun setHorizontalProgress(progress: Int) {
        horizontalProgress.progress = progress
    }

    fun setHorizontalProgressVisible(isVisible: Boolean) {
        horizontalProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDeliveryDescriptionLine(text: String) {
        deliveryDescriptionLine.text = text
    }

    fun setDeliveryDescriptionVisible(isVisible: Boolean) {
        deliveryDescriptionLine.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * All four handover views are shown together, so the title, subtitle, divider and code never
     * appear partly.
     */
    fun showPositiveHandover(code: String) {
        positiveHandoverCode.visibility = View.VISIBLE
        positiveHandoverDivider.visibility = View.VISIBLE
        positiveHandoverTitle.visibility = View.VISIBLE
        positiveHandoverSubTitle.visibility = View.VISIBLE
        positiveHandoverCode.text = code
    }

    /**
     * Hides the same four views that showPositiveHandover shows. The code text is left unchanged
     * until the next call to showPositiveHandover.
     */
    fun hidePositiveHandover() {
        positiveHandoverCode.visibility = View.GONE
        positiveHandoverDivider.visibility = View.GONE
        positiveHandoverTitle.visibility = View.GONE
        positiveHandoverSubTitle.visibility = View.GONE
    }

    fun setDuffleBagVisible(isVisible: Boolean) {
        duffleBag.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setViewDetailsButtonVisible(isVisible: Boolean) {
        viewDetailsButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Glide loads the raw resource into the duffle-bag image. Visibility is separate, so callers
     * pair this with setDuffleBagVisible.
     */
    fun setDuffleBagAnimation(@RawRes animationResId: Int) {
        Glide.with(context)
            .load(animationResId)
            .into(duffleBag)
    }

    /**
     * A null value hides the description line. Any non-null text, even blank text, makes it
     * visible and replaces its contents.
     */
    fun setETADescriptionText(etaDescription: String?) {
        if (etaDescription != null) {
            deliveryDescriptionLine.visibility = View.VISIBLE
            deliveryDescriptionLine.text = etaDescription
        } else {
            deliveryDescriptionLine.visibility = View.GONE
        }
    }

    fun setOrderStatusViewDetailsListener(
        onViewDetailsClicked: (details: OrderStatusView.StatusError, url: String) -> Unit
    ) {
        detailsListener = onViewDetailsClicked
    }

    /**
     * Nothing in this class resets the red tint, so it stays until some other code changes
     * progressTintList.
     */
    fun tintProgressRed() {
        val color: ColorStateList = ColorStateList.valueOf(Color.RED)
        horizontalProgress.progressTintList = color
    }
}
