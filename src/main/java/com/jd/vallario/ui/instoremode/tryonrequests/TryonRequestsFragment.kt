/*
 * Shows the list of try-on requests, a loading overlay, and buttons for scanning, the wishlist and
 * the Klarna banner. It is the presenter's view and the adapter's item listener. onViewCreated
 * binds the views and gets the product repository. Each onResume starts polling through
 * presenter.submitTryonRequest, and onPause stops it through refreshRequests. List, loading and
 * header updates from the presenter first check isAdded, and UI changes go through UiThread.post.
 * A scan result arrives in handleScanResult and goes to presenter.loadRequests; that lookup either
 * opens a product page or shows a snackbar.
 */
package com.jd.vallario.ui.instoremode.tryonrequests

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ProductRepository2
import app.catalog.ProductSearchState
import com.huawei.hms.ml.scan.HmsScan
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreActivity
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.ui.list.TryOnRequestsAdapter
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.commerce.RequestContext
import dagger.hilt.android.AndroidEntryPoint
import header.InstoreHeaderCallback
import javax.inject.Inject
import app.navigation.Navigator
import products.ProductRepository2 as ProductRemoteDataSource
import snackbar.SnackbarHelper
import threading.UiThread
import tryon.TryonRequest
import app.util.AppUtils
import app.util.InstoreSessionManager

@AndroidEntryPoint
class TryonRequestsFragment : Hilt_TryonRequestsFragment(), `TryonRequestsContract$View`, TryonRequestItemListener {

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    private lateinit var rootView: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var tryonButton: View
    private lateinit var wishlistButton: View
    private lateinit var loadingScreen: LoadingProgressView
    /**
     * Set only through setPresenter, which the presenter calls from its init. While it is null,
     * the calls below do nothing.
     */
    private var presenter: `TryonRequestsContract$Presenter`? = null
    /**
     * Assigned in onViewCreated and passed to each new TryOnRequestsAdapter, so showTryonRequests
     * relies on the view having been created.
     */
    private lateinit var productRepository: ProductRepository2
    private lateinit var payWithKlarnaBanner: CardView

    /**
     * Set by the activity in onAttachFragment. While it is null, header updates are skipped.
     */
    private var activityCallback: InstoreHeaderCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_instore_try_on_requests, container, false)
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.instore_try_on_recycler_view).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        tryonButton = view.findViewById(R.id.instore_request_scan_background)
        wishlistButton = view.findViewById(R.id.instore_request_wishlist_background)
        rootView = view.findViewById(R.id.instore_tryon_requests_main)
        loadingScreen = view.findViewById(R.id.tryon_requests_loading)
        payWithKlarnaBanner = view.findViewById(R.id.pay_with_klarna_banner)
        // Called here because the click listener needs payWithKlarnaBanner to be bound first.
        setupBannerClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupTryonButton()
        setupWishlistButton()
        productRepository = ProductRepository2.getInstance(
            ProductRemoteDataSource.getInstance(activity?.applicationContext, customerRepositoryClean),
            ProductSearchState.getInstance()
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreen(
            "Try On Requests Screen",
            TryonRequestsFragment::class.java.getSimpleName()
        )
        val requestContext = RequestContext(activity?.getApplicationContext())
        // Every resume restarts polling. submitTryonRequest cancels any earlier timer first, so
        // timers do not stack.
        fetchRequests(requestContext, InstoreSessionManager.getSessionId(), InstoreSessionManager.getUserToken(requireContext()))
    }

    // region presenter contract

    override fun showTryonRequests(tryonRequestData: List<TryonRequest>) {
        // Presenter callbacks can arrive after the fragment is detached; those are ignored. Each
        // delivery replaces the adapter with a new one.
        if (isAdded) {
            UiThread.post { recyclerView.adapter = TryOnRequestsAdapter(tryonRequestData, productRepository, this) }
        }
    }

    override fun setLoading(loading: Boolean) {
        if (isAdded) {
            if (loading) {
                UiThread.post { loadingScreen.visibility = View.VISIBLE }
            } else {
                UiThread.post { loadingScreen.visibility = View.GONE }
            }
        }
    }

    override fun showMessage(plu: String) {
        // Opens the product page for the plu but, unlike onItemClicked, leaves the activity open.
        Navigator.getInstance().openProduct(getContext(), plu, null)
    }

    override fun showRequestCount(count: Int) {
        if (isAdded) {
            // With count 3 the header reads the instore_requests_main string followed by " (3)".
            val headerText = getString(R.string.instore_requests_main) + " (" + count + ")"
            activityCallback?.setHeaderText(headerText)
        }
    }

    override fun showEmptyState() {
        if (isAdded) {
            // The current adapter is emptied in place. If no list has been shown yet, there is
            // nothing to clear and only the count is reset to 0.
            val existingAdapter = recyclerView.adapter
            if (existingAdapter is TryOnRequestsAdapter) {
                existingAdapter.clearRequests()
            }
            showRequestCount(0)
        }
    }

    override fun showErrorCode(errorCode: Int) {
        val snackbarHelper = SnackbarHelper(getContext())
        val message = AppUtils.getMessageText(getContext(), errorCode)
        // If no text maps to errorCode, no snackbar is shown.
        if (message != null) {
            snackbarHelper.show(message, rootView, true, 0, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the polling timer so no fetches run while paused. onResume starts it again.
        presenter?.refreshRequests()
    }

    fun handleScanResult(data: Intent) {
        val barcode: HmsScan? = data.getParcelableExtra("scanResult")
        // unit is null both when the intent has no "scanResult" extra and when presenter is null,
        // since ?. yields null in either case. Both cases show error 76.
        val unit = barcode?.let {
            presenter?.loadRequests(it.originalValue, RequestContext(getContext()?.getApplicationContext()))
        }
        if (unit == null) {
            showErrorCode(76)
        }
    }

    private fun setupWishlistButton() {
        wishlistButton.setOnClickListener {
            Navigator.getInstance().openWishlist(activity, true, null)
        }
    }

    // region private helpers
    private fun setupTryonButton() {
        tryonButton.setOnClickListener { Navigator.getInstance().openTryon(activity as AppCompatActivity?) }
    }

    private fun fetchRequests(
        requestContext: RequestContext,
        sessionId: String,
        userToken: String
    ) {
        // If no presenter is set yet, no polling starts for this resume.
        presenter?.submitTryonRequest(sessionId, userToken, requestContext)
    }

    private fun showProductAndFinish(plu: String) {
        Navigator.getInstance().openProduct(getContext(), plu, null)
        // The activity is finished, so back from the product page does not return to this screen.
        activity?.finish()
    }

    // endregion
    override fun onItemClicked(plu: String) {
        showProductAndFinish(plu)
    }

    private fun setupBannerClick() {
        payWithKlarnaBanner.setOnClickListener {
            val intent = Intent(requireContext(), KlarnaInstoreActivity::class.java)
            startActivity(intent)
        }
    }

    override fun setPresenter(presenter: `TryonRequestsContract$Presenter`?) {
        this.presenter = presenter
    }

    fun setHeaderCallback(callback: InstoreHeaderCallback) {
        activityCallback = callback
    }
}
