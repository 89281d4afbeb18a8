/*
 * Hosts a Huawei map inside a fragment and plots a home marker and a rider marker for an order.
 * Once the view exists, the child map fragment loads its map asynchronously and hands it to
 * onMapReady. onMapReady stores the map and draws the route given to the constructor.
 * showShippingDetails depends on that stored map, so calls made before the map is ready draw
 * nothing and are not queued.
 */
package com.jd.vallario.ui.orders.orderdetails.view.maps

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions
import com.size.R
import routes.MapRoute

class HuaweiOrderTrackerMap(
  layoutId: Int = R.layout.huawei_order_status_map_tracker,
  private val shippingDetails: MapRoute?
) : Fragment(layoutId), OrderTrackingMap, OnMapReadyCallback {

  /**
   * No-argument constructor for when Android recreates the fragment itself; with no route,
   * onMapReady draws nothing.
   */
  constructor() : this(shippingDetails = null)

  private var map: HuaweiMap? = null
  private var homeMarkerOptions: MarkerOptions? = null
  private var riderMarkerOptions: MarkerOptions? = null

  override fun showShippingDetails(shippingDetails: MapRoute) {

    var homeLatLng: LatLng? = null
    var riderLatLng: LatLng? = null

    // Null until onMapReady runs.
    map?.let { huaweiMap ->
      huaweiMap.clear()

      shippingDetails.homeLocation?.let { coordinates ->
        if (coordinates.latitude != null && coordinates.longitude != null) {
          homeLatLng = LatLng(coordinates.latitude!!.toDouble(), coordinates.longitude!!.toDouble())
          homeMarkerOptions = MarkerOptions().apply { this.position(homeLatLng) }

          huaweiMap.addMarker(
            homeMarkerOptions
              ?.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_home))
              ?.title("Home")
          )
        }
      }

      shippingDetails.riderLocation?.let { coordinates ->
        if (coordinates.latitude != null && coordinates.longitude != null) {
          riderLatLng = LatLng(coordinates.latitude!!.toDouble(), coordinates.longitude!!.toDouble())
          riderMarkerOptions = MarkerOptions().apply { this.position(riderLatLng) }

          huaweiMap.addMarker(
            riderMarkerOptions
              ?.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_order))
              ?.title("Rider")
          )
        }
      }

      // With both points known, the camera frames both. With only home, it zooms on home. With
      // home missing, the camera does not move.
      homeLatLng?.let { home ->
        riderLatLng?.let { rider ->

          val boundsBuilder = LatLngBounds.builder()
            .include(home)
            .include(rider)

          val bounds = boundsBuilder.build()

          huaweiMap.uiSettings?.isZoomControlsEnabled = false

          // The 200 is padding in pixels between the bounds and the map edges.
          huaweiMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 200)
          )
        } ?: huaweiMap.apply {
          // Only the home location is known: zoom in on it.
          uiSettings?.isZoomControlsEnabled = false
          val ohCamera = CameraUpdateFactory.newLatLngZoom(home, 200.0f)
          animateCamera(ohCamera)
        }
      }
    }
  }

  override fun onMapReady(map: HuaweiMap?) {
    this.map = map
    shippingDetails?.let { showShippingDetails(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast throws if the layout lacks a SupportMapFragment with this id.
    val mapFragment =
      childFragmentManager.findFragmentById(R.id.huawei_map_fragment) as SupportMapFragment
    mapFragment.getMapAsync(this)
  }
}
