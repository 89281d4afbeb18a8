/*
 * Drives the in-store home screen: it inflates the layout, binds its views, asks a presenter for
 * store data, the selected store and try-on requests, then renders what the presenter sends back
 * through the View callbacks. Those callbacks cover opening hours, the store name, order and
 * try-on counts, the phone number and coordinates behind the call and directions buttons, and
 * error states. The presenter arrives through setPresenter and must be set before onViewCreated,
 * since every presenter call there is null-safe and does nothing without one. Shared state lives
 * in InstoreSessionManager: store id key, order id, customer id, store name and the in-store mode
 * flag, which onResume sets and the switch clears. Scanner results come back through
 * handleResultIntent, which forwards the scanned value to the presenter.
 */
package com.jd.vallario.ui.instoremode.storehome

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.switchmaterial.SwitchMaterial
import com.huawei.hms.ml.scan.HmsScan
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreActivity
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.ui.instoremode.storeselector.container.StoreSelectorFragment
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity
import com.jd.vallario.ui.instoremode.tutorial.InstoreTutorialContainerFragment
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.binding.PermissionLayoutBinding
import app.navigation.Navigator
import app.util.AppUtils
import app.util.InstoreSessionManager
import app.commerce.RequestContext
import maps.MapsHelper
import header.InstoreHeaderCallback
import snackbar.SnackbarHelper
import store.Store
import tryon.TryonRequest
import analytics.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.Calendar

@AndroidEntryPoint
class StoreHomeFragment : Hilt_StoreHomeFragment(), `StoreHomeContract$View` {

    @Inject
    lateinit var customerRepository: CustomerRepository

    /**
     * Null until setPresenter is called; every use goes through ?. so without a presenter the
     * loads and scan forwarding do nothing, and the wishlist store name is null.
     */
    private var presenter: `StoreHomeContract$Presenter`? = null

    /**
     * All view fields below are lateinit and assigned only in bindViews; reading one before
     * onViewCreated has run throws UninitializedPropertyAccessException.
     */
    private lateinit var infoButton: ImageButton
    private lateinit var changeStoreClickContainer: View
    private lateinit var openingHoursExpandButton: ImageButton
    private lateinit var openingTimesDayGroup: Group
    private lateinit var changeStoreNameTextView: CustomTextView
    private lateinit var storeNameTextView: CustomTextView
    private lateinit var openingTodayTimeTextView: CustomTextView
    private lateinit var openingMondayTimeTextView: CustomTextView
    private lateinit var openingTuesdayTimeTextView: CustomTextView
    private lateinit var openingWednesdayTimeTextView: CustomTextView
    private lateinit var openingThursdayTimeTextView: CustomTextView
    private lateinit var openingFridayTimeTextView: CustomTextView
    private lateinit var openingSaturdayTimeTextView: CustomTextView
    private lateinit var openingSundayTimeTextView: CustomTextView

    private lateinit var openingMondayTimeTitleTextView: CustomTextView
    private lateinit var openingTuesdayTimeTitleTextView: CustomTextView
    private lateinit var openingWednesdayTimeTitleTextView: CustomTextView
    private lateinit var openingThursdayTimeTitleTextView: CustomTextView
    private lateinit var openingFridayTimeTitleTextView: CustomTextView
    private lateinit var openingSaturdayTimeTitleTextView: CustomTextView
    private lateinit var openingSundayTimeTitleTextView: CustomTextView


    private lateinit var ordersGroup: Group
    private lateinit var ordersTextView: CustomTextView
    private lateinit var callStoreButton: CustomButton
    private lateinit var directionsButton: CustomButton
    private lateinit var rootView: ConstraintLayout

    private lateinit var tryonGroup: Group
    private lateinit var tryonButton: View
    private lateinit var openingHoursGroup: Group
    private lateinit var requestGroup: Group
    private lateinit var wishlistGroup: Group
    private lateinit var detailsGroup: Group
    private lateinit var loadingScreen: LoadingProgressView
    private lateinit var tryOnTextView: CustomTextView
    private lateinit var instoreEnabledSwitch: SwitchMaterial
    private lateinit var tryonRequestsIndicatorButton: View
    private lateinit var wishlistButton: View
    private lateinit var payWithKlarnaBanner: CardView

    private lateinit var snackbarProvider: SnackbarHelper
    /**
     * Set from outside through setHeaderCallback and read once, in setToolbarTitle.
     */
    private var titleCallback: InstoreHeaderCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_instore_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One RequestContext built from the application context is shared by the three loads
        // below.
        val requestContext = RequestContext(activity?.applicationContext)
        // Falls back to an empty string when the arguments lack the key, and is null when the
        // fragment has no arguments at all; either goes to the presenter unchanged.
        val storeId = arguments?.getString(InstoreSessionManager.getStoreIdKey(), "")
        // Views and the snackbar helper are set up before the presenter calls, so a callback that
        // arrives during those calls, such as clearSearch, finds its lateinit fields assigned.
        bindViews(view)
        initSnackbarProvider()
        fetchStoreDetails(requestContext, storeId)
        fetchStoreInfo(requestContext, storeId)
        loadCustomerStore(requestContext, InstoreSessionManager.getOrderId(), InstoreSessionManager.getCustomerId(requireContext()))
        // The click listeners are attached after the loads; showAddress and showStoreDetails
        // attach their own listeners whenever the presenter answers.
        setToolbarTitle()
        setupInfoButton()
        setupChangeStoreClick()
        setupOpeningHoursToggle()
        setupTryOnButton()
        setupInstoreSwitch()
        setupTryOnRequestsClick()
        setupWishlistButton()
        setupPayWithKlarnaBanner()
    }

    private fun fetchStoreDetails(requestContext: RequestContext, storeId: String?) {
        // Skipped when the fragment is not attached to an activity, so no store data is requested
        // then.
        activity?.applicationContext?.let {
            presenter?.loadStoreData(storeId, it, requestContext)
        }
    }

    private fun fetchStoreInfo(requestContext: RequestContext, storeId: String?) {
        // Permission is asked of the presenter; with no context or no presenter it counts as not
        // granted.
        val isLocationPermitted = context?.let { presenter?.hasLocationPermission(it) } ?: false
        // The stored location is read only with permission; denied permission sends
        // setSelectedStore the store id with a null location and false.
        val selectedStore = if (isLocationPermitted) {
            presenter?.getStoredLocation(activity?.applicationContext)
        } else null
        activity?.applicationContext?.let {
            presenter?.setSelectedStore(
                it,
                storeId,
                requestContext,
                selectedStore,
                isLocationPermitted
            )
        }
    }

    /**
     * Called from both onViewCreated and onResume, so the request is made at creation and again
     * each time the screen comes back to the foreground.
     */
    private fun loadCustomerStore(requestContext: RequestContext, orderId: String?, customerId: String?) {
        // A try-on request is submitted only when the session holds an order id (its store). The
        // customer id is the signed-in customer's, else the device's.
        if (orderId != null) {
            presenter?.submitTryonRequest(orderId, customerId, requestContext)
        }
    }

    private fun setupInstoreSwitch() {
        // Checked before the listener is attached, so this initial state change fires no callback.
        instoreEnabledSwitch.isChecked = true
        instoreEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Turning instore mode off clears the saved instore session
                InstoreSessionManager.setInstoreModeEnabled(false)
                // Only the mode flag, store id, store name and order id are cleared; the customer
                // id stays in the session.
                InstoreSessionManager.setStoreId(null)
                InstoreSessionManager.setStoreName(null)
                InstoreSessionManager.setOrderId(null)
                // Finishing the host activity is how leaving in-store mode closes this screen.
                activity?.finish()
            }
        }
    }

    private fun setupPayWithKlarnaBanner() {
        payWithKlarnaBanner.setOnClickListener {
            val intent = Intent(requireContext(), KlarnaInstoreActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Assigns every view field by id from fragment_instore_home; storeNameTextView is bound to the
     * try-on instruction view, which showMessage fills with the welcome text.
     */
    private fun bindViews(view: View) {
        infoButton = view.findViewById(R.id.instore_home_info_button)
        changeStoreClickContainer = view.findViewById(R.id.instore_home_change_click_container)
        openingHoursExpandButton = view.findViewById(R.id.instore_home_opening_hours_open_button)
        openingTimesDayGroup = view.findViewById(R.id.instore_home_opening_times_day_group)
        changeStoreNameTextView = view.findViewById(R.id.instore_home_change_store_name)
        storeNameTextView = view.findViewById(R.id.instore_try_on_instruction)
        openingTodayTimeTextView = view.findViewById(R.id.instore_home_opening_today_time)
        openingMondayTimeTextView = view.findViewById(R.id.instore_home_opening_monday_time)
        openingTuesdayTimeTextView = view.findViewById(R.id.instore_home_opening_tuesday_time)
        openingWednesdayTimeTextView = view.findViewById(R.id.instore_home_opening_wednesday_time)
        openingThursdayTimeTextView = view.findViewById(R.id.instore_home_opening_thursday_time)
        openingFridayTimeTextView = view.findViewById(R.id.instore_home_opening_friday_time)
        openingSaturdayTimeTextView = view.findViewById(R.id.instore_home_opening_saturday_time)
        openingSundayTimeTextView = view.findViewById(R.id.instore_home_opening_sunday_time)

        openingMondayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_monday_title)
        openingTuesdayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_tuesday_title)
        openingWednesdayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_wednesday_title)
        openingThursdayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_thursday_title)
        openingFridayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_friday_title)
        openingSaturdayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_saturday_title)
        openingSundayTimeTitleTextView = view.findViewById(R.id.instore_home_opening_time_sunday_title)

        ordersGroup = view.findViewById(R.id.instore_home_order_group)
        ordersTextView = view.findViewById(R.id.instore_home_orders_text)
        callStoreButton = view.findViewById(R.id.instore_home_get_call_store_button)
        directionsButton = view.findViewById(R.id.instore_home_get_directions_button)
        rootView = view.findViewById(R.id.instore_home_main)
        tryonGroup = view.findViewById(R.id.instore_home_tryon_group)
        tryonButton = view.findViewById(R.id.instore_request_scan_background)
        openingHoursGroup = view.findViewById(R.id.instore_home_opening_hours_main_group)
        requestGroup = view.findViewById(R.id.instore_request_scan_group)
        wishlistGroup = view.findViewById(R.id.instore_request_wishlist_group)
        detailsGroup = view.findViewById(R.id.instore_home_store_main_details_group)
        loadingScreen = view.findViewById(R.id.instore_home_loading)
        tryOnTextView = view.findViewById(R.id.instore_home_tryon_text)
        instoreEnabledSwitch = view.findViewById(R.id.instore_home_enabled_switch)
        tryonRequestsIndicatorButton = view.findViewById(R.id.instore_home_tryon_background)
        wishlistButton = view.findViewById(R.id.instore_request_wishlist_background)
        payWithKlarnaBanner = view.findViewById<CardView>(R.id.pay_with_klarna_banner)

    }

    /**
     * Shows only today's hours, picked by the device calendar's day of week: on a Wednesday
     * DAY_OF_WEEK is Calendar.WEDNESDAY and wednesdayHours is shown, while Saturday falls to the
     * else branch. Nothing changes when the fragment is detached.
     */
    override fun showStore(storeDetails: Store) {
        if (isAdded) {
            openingTodayTimeTextView.text = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> storeDetails.sundayHours
                Calendar.MONDAY -> storeDetails.mondayHours
                Calendar.TUESDAY -> storeDetails.tuesdayHours
                Calendar.WEDNESDAY -> storeDetails.wednesdayHours
                Calendar.THURSDAY -> storeDetails.thursdayHours
                Calendar.FRIDAY -> storeDetails.fridayHours
                else -> storeDetails.saturdayHours
            }
        }
    }

    /**
     * The store name is saved to the session even when the fragment is detached; only the text
     * views need isAdded. For a store named X the welcome text is the instore_home_welcome_to
     * string, a space, then X.
     */
    override fun showMessage(storeName: String) {
        InstoreSessionManager.setStoreName(storeName)
        if (isAdded) {
            changeStoreNameTextView.text = storeName
            val welcomeMessage = getString(R.string.instore_home_welcome_to) + " " + storeName
            storeNameTextView.text = welcomeMessage
        }
    }

    /**
     * The loader and the opening hours group are shown one at a time. Unlike most callbacks here
     * this one has no isAdded check, so it relies on bindViews having run.
     */
    override fun showProgress(active: Boolean) {
        if (active) {
            loadingScreen.visibility = View.VISIBLE
            openingHoursGroup.visibility = View.GONE
        } else {
            loadingScreen.visibility = View.GONE
            openingHoursGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Fills all seven day rows at once; showStore fills the separate today row and showItemCount
     * bolds one row.
     */
    override fun showStoreInfo(storeDetails: Store) {
        if (isAdded) {
            openingMondayTimeTextView.text = storeDetails.mondayHours
            openingTuesdayTimeTextView.text = storeDetails.tuesdayHours
            openingWednesdayTimeTextView.text = storeDetails.wednesdayHours
            openingThursdayTimeTextView.text = storeDetails.thursdayHours
            openingFridayTimeTextView.text = storeDetails.fridayHours
            openingSaturdayTimeTextView.text = storeDetails.saturdayHours
            openingSundayTimeTextView.text = storeDetails.sundayHours
        }
    }

    /**
     * Used when store details can't be found: hides the opening hours, request, wishlist and
     * details groups and shows the not-found text as a snackbar over the root layout.
     */
    override fun clearSearch() {
        if (!isAdded) return
        openingHoursGroup.visibility = View.GONE
        requestGroup.visibility = View.GONE
        wishlistGroup.visibility = View.GONE
        detailsGroup.visibility = View.GONE
        val errorMessage = getString(R.string.instore_home_store_details_not_found)
        snackbarProvider.showSnackbar(errorMessage, rootView, true, 0, false)
    }

    /**
     * Any size other than 1 takes the plural string, an empty list included: three requests give
     * the try_on string formatted with "3", a space, then the plural text.
     */
    override fun showTryonRequests(tryonRequests: List<TryonRequest>) {
        if (!isAdded) return
        tryonGroup.visibility = View.VISIBLE
        val tryOnRequestMessage = if (tryonRequests.size == 1) {
            getString(R.string.instore_home_try_on, "1") + " " +
                    getString(R.string.instore_home_try_on_request)
        } else {
            getString(R.string.instore_home_try_on, tryonRequests.size.toString()) + " " +
                    getString(R.string.instore_home_try_on_requests)
        }
        tryOnTextView.text = tryOnRequestMessage
    }

    /**
     * showBadgeCount and showToast both write ordersTextView, so whichever the presenter calls
     * last decides its text.
     */
    override fun showBadgeCount(counter: Int) {
        if (isAdded) {
            ordersGroup.visibility = View.VISIBLE
            ordersTextView.text = getString(R.string.instore_home_orders_ready, counter.toString())
        }
    }

    /**
     * Hides only the try-on group, and has no isAdded check.
     */
    override fun showEmptyState() {
        tryonGroup.visibility = View.GONE
    }

    /**
     * Nothing is shown when AppUtils finds no message text for the code. Otherwise a dialog built
     * from the permission layout opens; its next button dismisses it and replays a tap on the
     * try-on button, which opens the scanner through setupTryOnButton's listener.
     */
    override fun showErrorCode(error: Int) {
        val errorMessage = AppUtils.getMessageText(context, error)
        if (errorMessage != null) {
            val permissionBinding =
                PermissionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            val builder = AlertDialog.Builder(requireContext())
                .setView(permissionBinding.root)
            val alertDialog = builder.create()
            permissionBinding.nextButton.setOnClickListener {
                alertDialog.dismiss()
                tryonButton.performClick()
            }
            permissionBinding.cancelButton.setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.show()
        }
    }

    /**
     * Only attaches a listener that captures the number. A tap does nothing on a device without
     * telephony, and ACTION_DIAL opens the dialer with the number filled in rather than placing
     * the call.
     */
    override fun showAddress(phoneNumber: String) {
        if (isAdded) {
            callStoreButton.setOnClickListener {
                val telephony =
                    context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ?: false
                if (telephony) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens the product page for the given PLU, tagging the source as InstoreScanner.
     */
    override fun showTitle(plu: String) {
        Navigator.getInstance().openProduct(context, plu, "InstoreScanner")
    }

    /**
     * The directions listener captures the coordinates. The intent is pinned to the Google Maps
     * package, and resolveActivity is checked before startActivity so a missing handler skips the
     * tap instead of throwing ActivityNotFoundException.
     */
    override fun showStoreDetails(latitude: String, longitude: String) {
        if (isAdded) {
            directionsButton.setOnClickListener {
                if (MapsHelper.isMapsAvailable(context)) {
                    val intentUri = Uri.parse("google.navigation:q=$latitude,$longitude")
                    val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    val packageManager = context?.packageManager
                    packageManager?.apply {
                        if (mapIntent.resolveActivity(this) != null) {
                            startActivity(mapIntent)
                        }
                    }
                }
            }
        }
    }

    // Bolds the opening hours row of the given day, 1 being Sunday and 7 Saturday
    override fun showItemCount(counter: Int) {
        // The numbering matches Calendar.DAY_OF_WEEK as used in showStore; values outside 1 to 7
        // match no branch and change nothing, and bold set earlier on another day is not reset
        // here.
        if (isAdded) {
            when (counter) {
                1 -> {
                    openingSundayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingSundayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
                2 -> {
                    openingMondayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingMondayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
                3 -> {
                    openingTuesdayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingTuesdayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
                4 -> {
                    openingWednesdayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingWednesdayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
                5 -> {
                    openingThursdayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingThursdayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
                6 -> {
                    openingFridayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingFridayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
                7 -> {
                    openingSaturdayTimeTitleTextView.setTypeface(null, Typeface.BOLD)
                    openingSaturdayTimeTextView.setTypeface(null, Typeface.BOLD)
                }
            }
        }
    }

    override fun showToast(orderId: String) {
        if (isAdded) {
            ordersGroup.visibility = View.VISIBLE
            ordersTextView.text = getString(R.string.instore_home_order_ready, orderId)
        }
    }

    /**
     * Only forwards the name to analytics; no view changes.
     */
    override fun showStoreName(name: String?) {
        AnalyticsTracker.getInstance().trackStoreName(name)
    }

    /**
     * Must be called before onViewCreated for the initial loads to reach a presenter.
     */
    override fun setPresenter(presenter: `StoreHomeContract$Presenter`?) {
        this.presenter = presenter
    }

    /**
     * The selector is added over this fragment in the in-store content frame rather than replacing
     * it, and put on the back stack so Back returns here.
     */
    private fun setupChangeStoreClick() {
        changeStoreClickContainer.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.instore_mode_content_frame, StoreSelectorFragment())
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * Same add-and-back-stack pattern as the store selector, for the tutorial.
     */
    private fun setupInfoButton() {
        infoButton.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.instore_mode_content_frame, InstoreTutorialContainerFragment())
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    private fun setupOpeningHoursToggle() {
        openingHoursExpandButton.setOnClickListener {
            // Any state other than VISIBLE, INVISIBLE included, counts as collapsed and expands.
            if (openingTimesDayGroup.visibility == View.VISIBLE) {
                openingTimesDayGroup.visibility = View.GONE
            } else {
                openingTimesDayGroup.visibility = View.VISIBLE
            }
        }
    }

    private fun initSnackbarProvider() {
        // Must run before clearSearch can be called, since that callback shows its snackbar
        // through this helper.
        snackbarProvider = SnackbarHelper(context)
    }

    private fun setupTryOnRequestsClick() {
        tryonRequestsIndicatorButton.setOnClickListener {
            startActivity(Intent(context, TryonRequestsActivity::class.java))
        }
    }

    private fun setupWishlistButton() {
        wishlistButton.setOnClickListener {
            // The store name comes from the presenter and is null when none is set.
            AnalyticsTracker.getInstance().trackWishlistClick(presenter?.getStoreName())
            Navigator.getInstance().openWishlist(activity, true, null)
        }
    }

    private fun setupTryOnButton() {
        tryonButton.setOnClickListener {
            // The cast throws ClassCastException if the host is not an AppCompatActivity; a null
            // activity passes through as null.
            Navigator.getInstance().openScanner(activity as AppCompatActivity?)
        }
    }

    private fun setToolbarTitle() {
        // The header is set only if the callback was attached before onViewCreated. A later
        // setHeaderCallback does not update it.
        titleCallback?.let { callback ->
            val mainTitle = getString(R.string.instore_main_title)
            callback.setHeaderText(mainTitle)
        }
    }

    /**
     * Handles the scanner's result intent. The scan is used only when the scanResult extra holds
     * an HmsScan and a presenter is set; its raw originalValue goes to the presenter as the SKU. A
     * missing extra or missing presenter shows the error dialog for VALIDATION_ERROR instead.
     */
    fun handleResultIntent(data: Intent) {
        val scanResult = data.getParcelableExtra<HmsScan>("scanResult")
        var validResult = false
        if (scanResult != null) {
            val sku = scanResult.originalValue
            presenter?.let {
                val requestContext = RequestContext(context?.applicationContext)
                it.requestStoreDetails(sku, requestContext)
                validResult = true
            }
        }
        if (!validResult) {
            showErrorCode(VALIDATION_ERROR)
        }
    }

    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsTracker.getInstance()
        val simpleName = StoreHomeFragment::class.java.simpleName
        tracker.trackScreen("Instore mode store home", simpleName)
        // Set on every resume, so the flag is on again whenever this screen returns to the front,
        // even after other screens changed it.
        InstoreSessionManager.setInstoreModeEnabled(true)
        // Back from a product page, the try-on requests made there are counted.
        loadCustomerStore(RequestContext(activity?.applicationContext), InstoreSessionManager.getOrderId(), InstoreSessionManager.getCustomerId(requireContext()))
    }

    fun setHeaderCallback(titleCallback: InstoreHeaderCallback) {
        this.titleCallback = titleCallback
    }

    companion object {
        /**
         * Error code passed to showErrorCode when a scan result can't be used.
         */
        private const val VALIDATION_ERROR = 76
    }

}
