/*
 * Shows the final confirmation screen, whose done button hands the current customer id to the
 * registered listener's onLoginRequired. setCallBackListener must be called before the button is
 * tapped, because the click handler reads the lateinit listener.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.jd.vallario.util.CustomButton
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.commerce.RepositoryFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class KlarnaInstoreSetupCompleteFragment : Hilt_KlarnaInstoreSetupCompleteFragment {
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository
    private lateinit var callBackListener: AccountFragmentUpdateListener

    constructor() : super(R.layout.klarna_instore_setup_complete) {}
    /**
     * The no-arg constructor uses the setup-complete layout. This one inflates whatever layout is
     * given, and that layout must still contain a CustomButton with id done.
     */
    constructor(layoutId: Int) : super(layoutId) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDoneButton(view)
    }

    private fun setUpDoneButton(view: View) {
        val done = view.findViewById<CustomButton>(R.id.done)
        // The customer id is read at tap time, not when the view is created.
        done.setOnClickListener {
            callBackListener.onLoginRequired(
                RepositoryFactory.createOrderManager(customerRepositoryClean).getCustomerId(requireContext())
            )
        }
    }

    fun setCallBackListener(accountFragmentUpdateListener: AccountFragmentUpdateListener) {
        callBackListener = accountFragmentUpdateListener
    }
}
