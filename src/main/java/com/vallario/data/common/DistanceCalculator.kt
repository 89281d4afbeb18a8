package com.vallario.data.common

import com.vallario.domain.entities.store.UserLocation

interface DistanceCalculator {
    /** The distance between the two points, in metres. */
    fun getDistance(from: UserLocation, to: UserLocation): Float
}
