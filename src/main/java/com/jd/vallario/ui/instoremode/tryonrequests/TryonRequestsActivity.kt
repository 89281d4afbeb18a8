/*
 * Hosts the try-on requests screen and wires its parts together. onCreate builds the repositories
 * and a TryonRequestsPresenter around a new TryonRequestsFragment, adds that fragment to the
 * content frame, and then sets up the toolbar. The activity is the fragment's
 * InstoreHeaderCallback: onAttachFragment hands it over, and the fragment's setHeaderText calls
 * end up in the toolbar title. A result for request code 5 is posted to the main looper and passed
 * to the fragment's handleScanResult.
 */
package com.jd.vallario.ui.instoremode.tryonrequests

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import api.ApiClient
import barcode.BarcodeApiClient
import barcodeservice.BarcodeServiceFactory
import app.catalog.ProductRepository2
import app.catalog.ProductSearchState
import com.jd.vallario.util.CustomTextView
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import header.InstoreHeaderCallback
import javax.inject.Inject
import products.ProductRepository2 as ProductRemoteDataSource
import tryon.TryonRequestRepository

@AndroidEntryPoint
class TryonRequestsActivity : Hilt_TryonRequestsActivity(), InstoreHeaderCallback {
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    private lateinit var toolbarTitle: CustomTextView
    private var actionBar: ActionBar? = null

    // InstoreHeaderCallback implementation
    override fun setHeaderText(text: String) {
        // runOnUiThread runs the update at once on the main thread and posts it otherwise, so
        // callers on any thread can use this.
        runOnUiThread {
            toolbarTitle.text = text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tryon_requests)

        attachTryonFragment()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow enabled in setupToolbar acts as back.
            onBackPressed()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5: barcode scan request
        if (requestCode == 5) {
            // The result is handled on a later main-loop pass, not inside this callback, and only
            // when the result is RESULT_OK.
            val uiHandler = Handler(Looper.getMainLooper())
            uiHandler.post {
                if (resultCode == RESULT_OK) {
                    forwardScanResult(data)
                }
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        // Only a TryonRequestsFragment gets the callback. Until then the fragment has no header
        // target, and showRequestCount does nothing.
        if (fragment is TryonRequestsFragment) {
            fragment.setHeaderCallback(this)
        }
    }

    private fun attachTryonFragment() {
        val apiClient = ApiClient.getInstance()
        val tryonRequestRepository = TryonRequestRepository(apiClient)
        val barcodeApiClient = BarcodeApiClient.create(
            BarcodeServiceFactory.create(AppConfig.getInstance().getBarcodeServiceUrl())
        )
        val productRepository = ProductRepository2.getInstance(
            ProductRemoteDataSource.getInstance(applicationContext, customerRepositoryClean),
            ProductSearchState.getInstance()
        )
        val fragment = TryonRequestsFragment()
        // The presenter is not stored here. Its init calls fragment.setPresenter, so the fragment
        // holds the only reference.
        TryonRequestsPresenter(
            fragment,
            tryonRequestRepository,
            barcodeApiClient,
            productRepository
        )
        // commit() schedules the transaction rather than running it at once.
        supportFragmentManager.beginTransaction()
            .add(R.id.instore_mode_tryon_content_frame, fragment)
            .commit()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.instore_tryon_toolbar)
        setSupportActionBar(toolbar)

        actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        // The built-in title is blanked because toolbarTitle shows the header text instead.
        actionBar?.title = ""
        // toolbarTitle is lateinit, so setHeaderText must not run before this line.
        toolbarTitle = findViewById(R.id.instore_tryon_toolbar_title)
    }

    /**
     * Forwards the barcode scan result back to
     * [TryonRequestsFragment.handleScanResult] so the fragment can continue
     * the barcode lookup.
     */
    private fun forwardScanResult(data: Intent?) {
        // Takes the first fragment in the manager. If data is null, the scan result is dropped.
        val fragment = supportFragmentManager.fragments[0]
        if (fragment is TryonRequestsFragment) {
            if (data != null) {
                fragment.handleScanResult(data)
            }
        }
    }
}
