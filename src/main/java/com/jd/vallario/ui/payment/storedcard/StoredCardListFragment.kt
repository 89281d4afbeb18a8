/*
 * Shows the stored payment cards passed in through the fragment arguments in a vertical list, and
 * lets the user delete one or pick one. Deleting goes through the view model, and the deleted
 * card's id comes back through deletedCardIdLiveData, which updates the local list and the
 * adapter. Choosing a stored card or the plain payment method is reported to the listener from
 * setComponentListener, and clicks are dropped while no listener is set.
 */
package com.jd.vallario.ui.payment.storedcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.StoredCardsBindingBase
import app.commerce.RepositoryFactory
import app.commerce.RequestContext
import javax.inject.Inject

@AndroidEntryPoint
class StoredCardListFragment: Hilt_StoredCardListFragment() {

    /**
     * Required for injecting CustomerRepository
     */
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    /**
     * Null until onCreateView inflates the layout, so every use goes through a safe call.
     */
    private var binding: StoredCardsBindingBase? = null
    private val viewModel: DefaultStoredCardViewModel by viewModels()
    private var componentListener: StoredComponentListener? = null
    /**
     * Refilled from the arguments on each view creation and shrunk when a deletion is confirmed.
     */
    private val storedPaymentMethods: MutableList<StoredPaymentMethod> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stored_card_payment, container, false)
        binding?.viewModel = viewModel

        // The !! throws if the arguments or this key are missing, so the bundle must hold
        // paymentType, paymentId, paymentName and paymentMethod.
        val paymentType = arguments?.getString("paymentType")!!
        val paymentId = arguments?.getString("paymentId")!!
        val paymentName = arguments?.getString("paymentName")!!
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and without clearing, the cards would be added twice.
        storedPaymentMethods.clear()
        // storePayment is optional, and a missing list leaves the screen with no cards.
        arguments?.getParcelableArrayList<StoredPaymentMethod>("storePayment")?.let { storedPaymentMethods.addAll(it) }

        val paymentMethod = arguments?.getParcelable<PaymentMethod>("paymentMethod")!!

        // Initialize the RecyclerView
        val adapter = StoredCardAdapter(storedPaymentMethods, RepositoryFactory.createOrderManager(customerRepositoryClean).getSavedCardId()) { storedCartID ->
            viewModel.deleteCard(
                storedCartID,
                RequestContext(requireContext()),
                RepositoryFactory.createOrderManager(customerRepositoryClean).getCustomerDto()?.getID(),
                requireContext(),
                RepositoryFactory.createOrderManager(customerRepositoryClean)
            )
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter

        // Set up layout button
        binding?.button?.setOnClickListener {
            val selectedPaymentMethod = adapter.selectedCard.value
            // The selection is only forwarded if its id is still in the list. For example, if card
            // A is selected and then deleted, the button does nothing.
            if (selectedPaymentMethod != null && storedPaymentMethods.any { card -> card.id == selectedPaymentMethod.id }) {
                componentListener?.onStoredPaymentMethodSelected(paymentType, paymentId, selectedPaymentMethod, paymentName)
            }
        }

        // This passes the general payment method, not a stored card, so the user can pay without a
        // saved card.
        binding?.emptyText?.setOnClickListener {
            componentListener?.onPaymentMethodSelected(paymentType, paymentId, paymentMethod, paymentName)
        }

        // Observe ViewModel data changes
        viewModel.deletedCardIdLiveData.observe(viewLifecycleOwner) {
            // This removes every card with the returned id. An unknown id leaves the list
            // unchanged, but the adapter is still refreshed.
            storedPaymentMethods.removeIf { card -> card.id == it }
            adapter.notifyDataSetChanged() // Notify adapter about the data change
        }

        // Observed without any reaction
        viewModel.cardDeleteErrorLiveData.observe(viewLifecycleOwner) {
        }
        return binding?.root
    }

    fun setComponentListener(savedComponentListener: StoredComponentListener) {
        this.componentListener = savedComponentListener
    }

    /**
     * The new fragment has no arguments, so they must be set before its view is created or
     * onCreateView will throw.
     */
    fun newInstance(): StoredCardListFragment {
        return StoredCardListFragment()
    }
}
