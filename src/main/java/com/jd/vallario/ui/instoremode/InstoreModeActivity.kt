/*
 * Hosts in-store mode: a switch that, once checked, adds a tutorial or a store selector to one
 * content frame, followed by a store home or Wi-Fi connect screen when a store is picked or
 * changed. Session state in InstoreSessionManager decides the flow. Its active flag and selected
 * store id choose whether setup jumps straight to store home, and whether back finishes or resets
 * the switch. Fragments get this activity as their header callback so they can set the toolbar
 * title. Presenters for store home and Wi-Fi are built here from singleton repositories. Wi-Fi and
 * location results are routed back to the matching fragment.
 */
package com.jd.vallario.ui.instoremode

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.jd.vallario.ui.instoremode.storehome.InstoreHomeListener
import com.jd.vallario.ui.instoremode.storehome.StoreHomeFragment
import com.jd.vallario.ui.instoremode.storehome.StoreHomePresenter
import com.jd.vallario.ui.instoremode.storeselector.container.StoreSelectorFragment
import com.jd.vallario.ui.instoremode.tryonrequestindicator.TryonRequestIndicator
import com.jd.vallario.ui.instoremode.tryonrequestindicator.TryonRequestIndicatorPresenter
import com.jd.vallario.ui.instoremode.tutorial.InstoreTutorialContainerFragment
import com.jd.vallario.ui.instoremode.wifi.InStoreWifiConnectFragment
import com.jd.vallario.ui.instoremode.wifi.InStoreWifiConnectPresenter
import com.jd.vallario.ui.instoremode.wifi.WifiUtil
import com.jd.vallario.ui.storelocator.map.JDStoreMapsFragment
import com.jd.vallario.util.CustomTextView
import com.vallario.domain.repositories.CustomerRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.size.R
import analytics.AnalyticsTracker
import config.AppConfig
import barcode.BarcodeApiClient
import barcodeservice.BarcodeServiceFactory as BarcodeApi
import customer.CustomerRepositoryImpl
import app.config2.FasciaConfig
import header.InstoreHeaderCallback
import app.util.InstoreSessionManager
import trackingapi.OrderTrackingApi as OrdersApi
import app.ordertracking.OrderTrackingRepository
import app.catalog.ProductSearchState
import app.commerce.RequestContext
import app.catalog.ProductRepository2 as ProductsRepository
import products.ProductRepository2 as ProductRemoteDataSource
import app.unit.StoreLocator
import favourites.FavouriteStoreStorage as StoresLocalDataSource
import app.storelocator.StoreLocatorRepository as StoresRemoteDataSource
import tryon.TryonRequestRepository as TryOnRepository
import api.ApiClient as TryOnRemoteDataSource
import javax.inject.Inject

/**
 * InstoreModeActivity is the container activity for the in-store mode feature.
 */
@Instrumented
class InstoreModeActivity : Hilt_InstoreModeActivity(),
    InstoreHeaderCallback,
    JDStoreMapsFragment.OnFragmentInteractionListener,
    InstoreHomeListener {

    private var toolbarActionBar: ActionBar? = null

    /**
     * Written by setHeaderText; lateinit, so setupToolbar must run before any fragment sets a
     * header.
     */
    private lateinit var toolbarTitle: CustomTextView

    /**
     * Last store home created or reused by showStoreHome; reading it before a store is shown
     * throws.
     */
    private lateinit var storeHomeFragment: StoreHomeFragment

    private lateinit var inStoreModeEnabledSwitchContainer: RelativeLayout
    private lateinit var inStoreModeEnabledSwitch: SwitchMaterial

    /**
     * Parsed from the KEY_FILTERS JSON extra, null without one, and passed as a parcelable
     * argument to the tutorial or selector.
     */
    private var filter: InstoreFilter? = null

    /**
     * Replaced on every showStoreHome call, the only place it is assigned.
     */
    private var storeHomePresenter: StoreHomePresenter? = null

    private lateinit var tryonIndicator: TryonRequestIndicator

    /**
     * Filled by Hilt during super.onCreate, before setupToolbar can reach showStoreHome.
     */
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    companion object {
        /**
         * Names both the intent extra holding filter JSON and the fragment argument holding the
         * parcelled filter.
         */
        private const val KEY_FILTERS = "KEY_FILTERS"
        /**
         * Compared against the request codes of results routed back to this activity.
         */
        private const val WIFI_ENABLE_REQUEST_CODE = 5
        private const val LOCATION_PERMISSION_REQUEST_CODE = 6
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instore_mode)
        // The toolbar's count of the session's try-on requests, asked again on each resume.
        tryonIndicator = findViewById(R.id.instore_mode_tryon_indicator)
        // Only the indicator is kept; the presenter instance is not stored here.
        TryonRequestIndicatorPresenter(tryonIndicator, TryOnRepository.getInstance(TryOnRemoteDataSource.getInstance()))
        // Must precede setupToolbar, which may hide the switch container that initSwitch assigns.
        initSwitch()
        setupToolbar()
        val sIntent = intent
        if (sIntent != null && sIntent.getExtras() != null) {
            val jsonString: String? = sIntent.getExtras()!!
                .getString(KEY_FILTERS, null)
            if (jsonString != null) {
                // Assigned before the switch is checked, because the switch listener reads this
                // field.
                filter = GsonInstrumentation.fromJson(Gson(), jsonString, InstoreFilter::class.java)
                // Moving from unchecked to checked fires the listener, so a launch with filters
                // goes straight to the selector or tutorial.
                inStoreModeEnabledSwitch.setChecked(true)
            }
        }
        // Fragments restored in super.onCreate attached before this listener existed, which is why
        // showStoreHome sets the header callback on a restored store home itself.
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment  ->
            attachFragmentListeners(this, fragmentManager, fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        tryonIndicator.loadRequests(RequestContext(this))
    }

    private fun initSwitch() {
        inStoreModeEnabledSwitchContainer =
            findViewById(R.id.instore_mode_switch_container)
        inStoreModeEnabledSwitch = findViewById(R.id.instore_mode_enabled_switch)
        // Fires on every state change, including the setChecked calls in onCreate and
        // onBackPressed.
        inStoreModeEnabledSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                inStoreModeEnabledSwitchContainer.visibility = View.GONE
                // A true preference skips the tutorial and opens the selector directly.
                if (isInStoreModeEnabled()) {
                    showStoreSelector(filter)
                } else {
                    showTutorial(filter)
                }
            } else {
                // Unchecking only clears the session flag; fragments already added stay.
                InstoreSessionManager.setInstoreModeActive(false)
            }
        }
    }

    @Override
    public override fun onBackPressed() {
        // super pops the fragment back stack first, so the count below reflects the state after
        // the pop.
        super.onBackPressed()
        if (supportFragmentManager.getBackStackEntryCount() == 0) {
            // With a store chosen, leaving the last stacked screen closes the activity; otherwise
            // the user is returned to the switch.
            if (InstoreSessionManager.getSelectedStoreId() != null) {
                finish()
            } else {
                inStoreModeEnabledSwitchContainer.visibility = View.VISIBLE

                // Unchecking fires the listener, which marks the session inactive.
                inStoreModeEnabledSwitch.setChecked(false)

                updateTitle()
            }
        }
    }

    /**
     * Left empty; the switch reacts only through the listener set in initSwitch.
     */
    @Override
    public override fun onSwitchStateChanged(isChecked: Boolean) {
    }

    @Override
    public override fun setHeaderText(text: String) {
        toolbarTitle.text = text
    }

    private fun updateTitle() {
        setHeaderText(
            getString(R.string.instore_main_title)
        )
    }

    @Override
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is consumed; any other item returns false without calling super.
        var consumed = false

        if (item.itemId == android.R.id.home) {
            // Up behaves exactly like back.
            onBackPressed()
            consumed = true
        }

        return consumed
    }

    private fun setupToolbar() {
        val toolbar =
            findViewById<Toolbar>(R.id.instore_mode_toolbar)
        setSupportActionBar(toolbar)

        toolbarActionBar = supportActionBar
        toolbarActionBar?.setHomeButtonEnabled(true)
        toolbarActionBar?.setDisplayHomeAsUpEnabled(true)
        // Blank so the custom title view is the only title shown.
        toolbarActionBar?.setTitle("")

        toolbarTitle =
            findViewById(R.id.instore_mode_toolbar_title)

        updateTitle()
        // Active session: switch hidden and store home shown if a store id is stored; with no id
        // nothing is added. Analytics logs only when opening inactive.
        if (InstoreSessionManager.isInstoreModeActive()) {
            inStoreModeEnabledSwitchContainer.visibility = View.GONE
            // A store home restored with the activity gets its presenter again, not a second copy.
            val restored = supportFragmentManager.fragments.filterIsInstance<StoreHomeFragment>().lastOrNull()
            InstoreSessionManager.getSelectedStoreId()?.let { showStoreHome(it, restored) }
        } else {
            AnalyticsTracker.getInstance().logInstoreModeOpened()
        }
    }

    /**
     * Called only with this activity, from the attach listener.
     */
    private fun attachFragmentListeners(
        activity: InstoreModeActivity,
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        // The selector gets header and store-selection callbacks; tutorial and store home get the
        // header only. The Wi-Fi fragment is wired in onStoreChanged instead.
        if (fragment is StoreSelectorFragment) {
            fragment.setHeaderCallback(activity)
            fragment.setStoreSelectionListener(activity)
        }
        if (fragment is InstoreTutorialContainerFragment) {
            fragment.setHeaderCallback(activity)
        }
        if (fragment is StoreHomeFragment) {
            fragment.setHeaderCallback(activity)
        }
    }

    private fun showTutorial(filter: InstoreFilter?) {
        val tutorial = InstoreTutorialContainerFragment()
        val args = Bundle()
        args.putParcelable(KEY_FILTERS, filter)
        tutorial.setArguments(args)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.instore_mode_content_frame, tutorial)
        // On the back stack, so back removes the tutorial and may lead to the switch reset in
        // onBackPressed.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun showStoreSelector(filter: InstoreFilter?) {
        val storeSelectorFragment = StoreSelectorFragment()
        val args = Bundle()
        args.putParcelable(KEY_FILTERS, filter)
        storeSelectorFragment.setArguments(args)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.instore_mode_content_frame, storeSelectorFragment)
        // Committed without addToBackStack, unlike the other screens.
        transaction.commit()
    }

    private fun showStoreHome(storeId: String, restored: StoreHomeFragment? = null) {

        val storeRepository = StoreLocator.getInstance(
            StoresRemoteDataSource.getInstance(AppConfig.getInstance()), StoresLocalDataSource.getInstance()
        )
        val orderTrackingRepository = OrdersApi.getInstance(
            OrderTrackingRepository.getInstance(customerRepositoryClean)
        )

        // The !! throws if no payment card value is returned.
        val paymentCardStatic = CustomerRepositoryImpl.getPaymentCardStatic(customerRepositoryClean)!!
        val barcodeApiClient=BarcodeApiClient.getInstance(BarcodeApi.create(AppConfig.getInstance().barcodeServiceUrl))
        val productRepository = ProductsRepository.getInstance(
            ProductRemoteDataSource.getInstance(applicationContext,customerRepositoryClean), ProductSearchState.getInstance()
        )

        val tryonRepository = TryOnRepository.getInstance(TryOnRemoteDataSource.getInstance())

        // Reusing the restored instance points the new presenter at the fragment already on
        // screen.
        storeHomeFragment = restored ?: StoreHomeFragment()

        storeHomePresenter = StoreHomePresenter(
            storeHomeFragment,
            storeRepository,
            orderTrackingRepository,
            paymentCardStatic, barcodeApiClient, productRepository, tryonRepository
        )
        // A restored fragment is already in the manager with its arguments, so it only needs the
        // header callback.
        if (restored != null) {
            restored.setHeaderCallback(this)
            return
        }

        val args = Bundle()
        // Store id stored under the session's key, the same key the Wi-Fi fragment receives.
        args.putString(InstoreSessionManager.getStoreIdKey(), storeId)
        storeHomeFragment.setArguments(args)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.instore_mode_content_frame, storeHomeFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Reads a boolean whose key equals the preference file name, defaulting to false.
     */
    fun isInStoreModeEnabled(): Boolean {
        return getSharedPreferences(
            InstoreSessionManager.PREF_NAME, InstoreSessionManager.PRIVATE_MODE
        ).getBoolean(InstoreSessionManager.PREF_NAME, false)
    }

    @Override
    public override fun onMapStoreSelected(storeId: String) {
    }

    @Override
    public override fun onStoreSelected(storeId: String) {
        // Store home is added above the selector, which stays in the frame underneath.
        showStoreHome(storeId)
    }

    @Override
    public override fun onStoreChanged(storeId: String) {
        // Wi-Fi connect screen gets its own presenter with a fresh store repository lookup, and
        // its header callback is set here directly.
        val inStoreWifiConnectFragment =
            InStoreWifiConnectFragment()
        val storeRepository2 = StoreLocator.getInstance(
            StoresRemoteDataSource.getInstance(AppConfig.getInstance()), StoresLocalDataSource.getInstance()
        )
        val args = Bundle()
        args.putString(InstoreSessionManager.getStoreIdKey(), storeId)
        inStoreWifiConnectFragment.setArguments(args)
        InStoreWifiConnectPresenter(
            inStoreWifiConnectFragment,
            storeRepository2, FasciaConfig.getInstance(), WifiUtil(this)
        )
        inStoreWifiConnectFragment.setHeaderCallback(this)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.instore_mode_content_frame, inStoreWifiConnectFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    @Override
    public override fun onStoreChanged2(storeId: String) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; denial or an empty array does nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Returns the fragment most recently added to the frame, so the call reaches the
            // selector only while it is on top.
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.instore_mode_content_frame)
            if (fragment != null && fragment is StoreSelectorFragment) {
                fragment.onLocationPermissionGranted()
            }
        }
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WIFI_ENABLE_REQUEST_CODE) {
            val handler: Handler = Handler(Looper.getMainLooper())
            // Posted to the main looper so handling runs on a later loop turn, after
            // onActivityResult has returned.
            handler.post(Runnable { handleActivityResult(resultCode, this, data) })
        }
    }

    private fun handleActivityResult(resultCode: Int, activity: InstoreModeActivity, data: Intent?) {
        // Cancelled or failed results are dropped.
        if (resultCode == RESULT_OK) {
            activity.forwardIntentToHome(data)
        }
    }

    private fun forwardIntentToHome(data: Intent?) {
        val fragmentList: List<Fragment> = supportFragmentManager.getFragments()
        // The last fragment in the manager's list counts as top; if it is not a store home, or
        // data is null, the intent is ignored.
        val topFragment: Fragment? = fragmentList.lastOrNull()
        if (topFragment is StoreHomeFragment && data != null) {
            topFragment.handleResultIntent(data)
        }
    }
}
