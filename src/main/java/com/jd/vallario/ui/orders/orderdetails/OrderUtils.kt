/*
 * Turns tracking data into display text and a progress value for the order detail screens. Each
 * function works only from its arguments and string resources, and none keeps state between calls.
 */
package com.jd.vallario.ui.orders.orderdetails

import android.content.Context
import com.size.R
import orders.EtaInfo
import orders.TrackingStatus2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object OrderUtils {

    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

    /*──────────────────────────────────────────────────────────────────────────
      Build the ETA description line from the tracking status
    ──────────────────────────────────────────────────────────────────────────*/
    fun getEtaDescription(
        context : Context,
        currentStatus : TrackingStatus2?
    ): String? {
        // Returns a fixed line for ON_THE_WAY. For NEARBY, the string is formatted with the
        // location's latitude only when deliveryInfo and latitude are both present. Every other
        // case, including a null status, gives null.
        currentStatus?.let { trackingStatus ->
            when (trackingStatus.status) {
                "ON_THE_WAY" ->
                    return context.getString(R.string.expedited_out_for_delivery_description)

                "NEARBY" -> {
                    trackingStatus.deliveryInfo?.let { info ->
                        info.location.latitude?.let {
                            return context.getString(
                                R.string.expedited_rider_nearby_description,
                              info.location.latitude
                            )
                        }
                    }
                }

                else -> {}
            }
        }
        return null
    }

    fun formatTimeWindow(context: Context, eta: EtaInfo?, status: String?): String? {
        // A new formatter is built on each call. The pattern expects numeric offsets such as
        // +0100, and a string that does not match makes parse throw ParseException.
        val inputFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        // NEARBY wins over any eta; otherwise a null eta gives null.
        return if (status == "NEARBY") {
            context.getString(R.string.expedited_near_by_text)
        } else {
            eta?.let {
                val startTimeStamp = inputFormat.parse(eta.startTime)
                val endTimeStamp = inputFormat.parse(eta.endTime)

                val baseTime = Calendar.getInstance()
                baseTime.timeInMillis = startTimeStamp.time
                val tempTime = Calendar.getInstance()
                tempTime.timeInMillis = endTimeStamp.time
                // Hours and minutes are read in the device's default time zone, so a start at 9:05
                // and an end at 10:30 local time print as 09:05-10:30.
                String.format(
                    "%02d:%02d-%02d:%02d",
                    baseTime.get(Calendar.HOUR_OF_DAY),
                    baseTime.get(Calendar.MINUTE),
                    tempTime.get(Calendar.HOUR_OF_DAY),
                    tempTime.get(Calendar.MINUTE))
            }
        }
    }

    fun getProgressPercent(trackingStatus: TrackingStatus2): Int {
        val progressArray = trackingStatus.states
        val totalStatus = progressArray.size
        val trues = progressArray.count { it.active }
        // Share of active states, truncated: 2 active out of 3 gives 66.66, then 66. With an empty
        // list, 0/0 in float is NaN, and toInt turns NaN into 0.
        val percent = ((trues * 1.0f / totalStatus) * 100)
        return percent.toInt()
    }
}
