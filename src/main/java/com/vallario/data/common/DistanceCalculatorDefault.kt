/*
 * Measures the distance in metres with the platform's Location.distanceBetween.
 */
package com.vallario.data.common

import android.location.Location
import com.vallario.domain.entities.store.UserLocation

class DistanceCalculatorDefault : DistanceCalculator {
    override fun getDistance(from: UserLocation, to: UserLocation): Float {
        // distanceBetween writes its result into the first slot of this array.
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }
}
