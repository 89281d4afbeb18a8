/*
 * Hosts the in-store sign-up flow in a single container layout and swaps fragments into it as the
 * flow advances. On creation, and again after a successful login result, it asks the customer
 * repository whether someone is logged in. A logged-in customer gets the welcome fragment, and
 * anyone else is sent to MyAccountActivity for a login result. The activity registers itself as
 * callback listener on each fragment it shows. Through that listener, onDataChanged swaps in the
 * sign-up fragment and onUpdateCompleted shows a toast and closes the activity. Each fragment gets
 * a freshly built presenter wired to the same repository and tracker.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jd.vallario.ui.account.MyAccountActivity
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.commerce.RepositoryFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class KlarnaInstoreActivity : Hilt_KlarnaInstoreActivity(), KlarnaInstoreUpdateListener {

    private var toolbar: Toolbar? = null
    private var actionBar: ActionBar? = null
    private lateinit var container: RelativeLayout
    /**
     * Tags the login activity launch, and onActivityResult reacts only to results carrying this
     * code.
     */
    private val requestCode = 100

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.klarna_instore_activity)
        toolbar = findViewById(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
        container = findViewById<View>(R.id.klarna_instore_container_layout) as RelativeLayout
        // Must run after container is assigned, because the fragment transaction replaces into
        // container.id.
        showWelcomeOrLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parameter shadows the field, so this.requestCode is needed to compare against 100.
        if (requestCode == this.requestCode) {
            // Any result code other than OK or CANCELED is ignored, and the screen stays as it is.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    showWelcomeOrLogin()
                }

                Activity.RESULT_CANCELED -> {
                    finish()
                }
            }
        }
    }

    // Decide where to send the user depending on whether they are already logged in or not.
    private fun showWelcomeOrLogin() {
        // The object built from the injected repository answers the login check and is also passed
        // to the presenter.
        val customerRepository = RepositoryFactory.createOrderManager(customerRepositoryClean)
        // Check if a user is logged in
        if (customerRepository.isLoggedIn(this)) {
            // Show Welcome screen
            val klarnaFragmentInstoreSignUpFragment = KlarnaInstoreWelcomeFragment()
            KlarnaInstoreWelcomePresenter(
                klarnaFragmentInstoreSignUpFragment, customerRepository,
                AnalyticsTracker.getInstance()
            )
            klarnaFragmentInstoreSignUpFragment.setCallBackListener(this)
            supportFragmentManager.beginTransaction()
                .replace(container.id, klarnaFragmentInstoreSignUpFragment)
                .commit()
        } else {
            // Perform login
            val intent = Intent(this, MyAccountActivity::class.java)
            intent.action = "ACTION_REQUEST_CUSTOMER_LOGIN"
            // A cancelled login finishes this activity, and a successful one re-enters this method
            // through onActivityResult.
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the current fragment with the sign-up fragment. The token and session id, which may
     * be null, travel as the KEY_CLIENT_TOKEN and KEY_SESSION_ID arguments.
     */
    override fun onDataChanged(clientToken: String?, sessionId: String?) {
        val customerRepository = RepositoryFactory.createOrderManager(customerRepositoryClean)

        val klarnaFragmentInstoreSignUpFragment = KlarnaInstoreSignUpFragment()
        KlarnaInstoreSignUpPresenter(
            klarnaFragmentInstoreSignUpFragment, customerRepository,
            AnalyticsTracker.getInstance()
        )
        val args = Bundle()
        args.putString("KEY_CLIENT_TOKEN", clientToken)
        args.putString("KEY_SESSION_ID", sessionId)
        klarnaFragmentInstoreSignUpFragment.arguments = args
        klarnaFragmentInstoreSignUpFragment.setCallBackListener(this)
        supportFragmentManager.beginTransaction()
            .replace(container.id, klarnaFragmentInstoreSignUpFragment)
            .commit()
    }

    override fun onUpdateCompleted() {
        Toast.makeText(
            this,
            getString(R.string.klarna_instore_registration_completed_text),
            Toast.LENGTH_LONG
        ).show()
        // The toast is created from the activity before finish, and it stays visible after the
        // screen closes.
        finish()
    }

    override fun onStatusChanged(status: String?) {
    }
}
