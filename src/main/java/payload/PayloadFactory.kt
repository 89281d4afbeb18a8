package payload

import android.view.View
import views.PaymentViewHolder

/**
 * Payloads made from the SDK's views.
 */
internal object PayloadFactory {
    // A null view gives a payload of null values, not no payload.
    fun fromViewGroup(viewGroup: PaymentViewHolder?): Payload = object : Payload {
        override val type = "paymentView"

        override fun toMap() = mutableMapOf(
            "width" to viewGroup?.width?.toString(),
            "height" to viewGroup?.height?.toString(),
            "visible" to viewGroup?.let { (it.visibility == View.VISIBLE).toString() }
        )
    }
}
