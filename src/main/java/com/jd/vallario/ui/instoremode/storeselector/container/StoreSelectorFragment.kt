/*
 * onViewCreated builds a StoreSelectorListFragment and a StoreSelectorListPresenter with that list
 * as its view. It hands the list the last known location and places it in the container. It asks
 * for fine location if the permission is missing. The request goes through the activity, so the
 * host must call onLocationPermissionGranted to reload with a location. The list reports progress
 * back through ProgressSpinnerListener as its parent fragment, and picked store ids pass through
 * storeSelected.
 */
package com.jd.vallario.ui.instoremode.storeselector.container

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.config2.FasciaConfig
import app.config2.FeatureToggles
import app.storelocator.StoreLocatorRepository
import app.unit.StoreLocator
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.ui.instoremode.InstoreFilter
import com.jd.vallario.ui.instoremode.storehome.InstoreHomeListener
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListFragment
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListPresenter
import com.size.R
import com.vallario.domain.entities.store.UserLocation
import config.AppConfig
import favourites.FavouriteStoreStorage
import header.InstoreHeaderCallback
import util.LocationUtils

/**
 * In-store mode's store choice: the stores nearest first (once location may be read) and a search; the chosen
 * store goes to the store selection listener. The "KEY_FILTERS" argument may name a store to choose.
 */
class StoreSelectorFragment : Fragment(), ProgressSpinnerListener {

    /**
     * Both are set by the host. The header text is set only if a callback is present when the view
     * is created.
     */
    private var headerCallback: InstoreHeaderCallback? = null
    private var storeSelectionListener: InstoreHomeListener? = null
    private var listFragment: StoreSelectorListFragment? = null
    private var loadingView: LoadingProgressView? = null

    fun setHeaderCallback(callback: InstoreHeaderCallback) {
        headerCallback = callback
    }

    fun setStoreSelectionListener(listener: InstoreHomeListener) {
        storeSelectionListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_instore_store_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loading_screen)
        headerCallback?.setHeaderText(getString(R.string.instore_store_selector_title))
        val list = StoreSelectorListFragment()
        val filter = arguments?.getParcelable<InstoreFilter>(KEY_FILTERS)
        // No reference to the presenter is kept here; the list fragment is its view.
        StoreSelectorListPresenter(
            list,
            StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance()),
            FasciaConfig.getInstance(),
            filter
        )
        // Each store id the list picks, tapped or named by the launch filter, goes through
        // storeSelected.
        list.setSelectionListener { storeId -> storeSelected(storeId) }
        // Null when there is no permission or no last fix, so the first load has no distance
        // order.
        list.setUserLocation(lastKnownLocation())
        listFragment = list
        // replace swaps out any list already in the container.
        childFragmentManager.beginTransaction().replace(R.id.instore_store_selector_list, list).commit()
        if (!hasLocationPermission()) {
            // Only asked while the permission is missing. The answer goes to the activity, which
            // must forward a grant to onLocationPermissionGranted.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * With the Wi-Fi join on and a network for the stores, the chosen store first offers to join it.
     */
    private fun storeSelected(storeId: String) {
        val fascia = FasciaConfig.getInstance()
        // Both conditions are needed. With the toggle on but no SSID configured, the store is
        // selected directly.
        if (FeatureToggles.getInstance().isConnectInstoreWifiEnabled && fascia.instoreWifiSsid != null) {
            storeSelectionListener?.onStoreChanged(storeId)
        } else {
            storeSelectionListener?.onStoreSelected(storeId)
        }
    }

    /**
     * Rereads the location now that it may be read, then reloads so the stores can be sorted by
     * distance.
     */
    fun onLocationPermissionGranted() {
        listFragment?.setUserLocation(lastKnownLocation())
        listFragment?.reload()
    }

    /**
     * Called by the list for both loading and refreshing, so whichever call came last sets the
     * spinner.
     */
    override fun onProgressChanged(inProgress: Boolean) {
        loadingView?.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Null when LocationUtils has no fix. Only latitude and longitude are copied; the third value
     * is null.
     */
    private fun lastKnownLocation(): UserLocation? =
        LocationUtils.lastKnownLocation(requireContext())?.let { UserLocation(it.latitude, it.longitude, null) }

    companion object {
        /**
         * The argument is read as a parcelable InstoreFilter and passed to the presenter.
         */
        private const val KEY_FILTERS = "KEY_FILTERS"
        private const val LOCATION_PERMISSION_REQUEST_CODE = 6
    }
}
