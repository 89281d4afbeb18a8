/*
 * Shows a bottom sheet where the shopper picks home delivery or click-and-collect before going on
 * to payment, talking to its host only through the four constructor callbacks. Home delivery
 * launches payment at once with the collection flag false and empty ids. Collection runs a round
 * trip: the postcode is sent through onGetDeliveryMethods, and the host answers with
 * setDeliveryMethods or showPostcodeError. The chosen method then sends the same postcode through
 * onGetJDStores, and the host answers with showStoresForCollection; tapping a store launches
 * payment with the method and store ids. The host's calls all touch binding, so they work only
 * after onCreateView has run.
 */
package com.jd.vallario.ui.checkout.basket.clearpayexp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.vallario.ui.list.DeliveryOptionsAdapter
import com.size.R
import app.binding.FragmentExpressPaymentDialogBinding
import delivery.DeliveryOption as DeliveryMethod
import app.util.AppUtils

class ExpressPaymentCheckoutDialog(
    private val checkoutType: Int,
    private val onGetDeliveryMethods: (String, Int) -> Unit,
    private val onGetJDStores: (String, Int) -> Unit,
    private val onLaunchPaymentScreen: (Boolean, String, String, Int) -> Unit,
) : BottomSheetDialogFragment(),
    DeliveryOptionsAdapter.DeliveryOptionsAdapterClickListener,
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener{

    /**
     * Assigned in onCreateView; every host-facing method reads it, so calling one before the view
     * exists throws for an uninitialised lateinit.
     */
    lateinit var binding: FragmentExpressPaymentDialogBinding
    /**
     * Holds only the store-type methods from the latest setDeliveryMethods call; its positions
     * match the adapter rows, which onOptionClick relies on.
     */
    private val deliveryMethods: MutableList<DeliveryMethod> = ArrayList()
    /**
     * Written only by onOptionClick; onDeliveryDoneClick checks it is initialised, and
     * onStoreSelected passes it to the payment callback.
     */
    lateinit var deliveryMethodId: String
    /**
     * Rebuilt each time setDeliveryMethods receives at least one store method.
     */
    lateinit var deliveryOptionsListAdapter: DeliveryOptionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_express_payment_dialog, container, false)
        // Listeners are wired here because the binding has only just been created.
        setUpListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog?)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setUpListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.deliveryCheckboxOption.setOnCheckedChangeListener(this)
        binding.pickupCheckboxOption.setOnCheckedChangeListener(this)
        binding.layoutDelivery.setOnClickListener(this)
        binding.layoutCnc.setOnClickListener(this)
        binding.homeDeliveryButton.setOnClickListener(this)
        binding.deliveryOptionsContinueButton.setOnClickListener(this)
    }

    /**
     * Called by the host after onGetJDStores returns; it hides the delivery-method controls, shows
     * and loads the store list, and sends row taps to onStoreSelected.
     */
    fun showStoresForCollection() {
        binding.orderDetailsStoreCollection.postCodeInputLayout.isErrorEnabled = false
        binding.progressBar.visibility = View.GONE
        binding.deliveryMethodsLayout.visibility = View.GONE
        binding.orderDetailsDeliveryOptions.setDeliveryOptionsListVisible(false)
        binding.orderDetailsDeliveryOptions.setClosedContainerVisible(false)
        binding.orderDetailsDeliveryOptions.setCountrySpinnerVisible(false)
        binding.orderDetailsDeliveryOptions.setPostcodeLookupVisible(false)
        binding.orderDetailsDeliveryOptions.setPostcodeDoneButtonVisible(false)
        binding.orderDetailsDeliveryOptions.setDeliveryMethodDoneButtonVisible(false)
        binding.orderDetailsStoreCollection.setStoresListContainerVisible(true)
        binding.orderDetailsStoreCollection.loadStores()
        val onItemClickListener = AdapterView.OnItemClickListener {
                parent, view, position, id ->
            onStoreSelected(parent, view, position, id)
        }
        binding.orderDetailsStoreCollection.setStoresForCollectionClickListener(onItemClickListener)
    }

    /**
     * Nothing happens if neither box is checked; delivery pays straight away, pickup swaps to the
     * store-collection layout and attaches the postcode lookup button.
     */
    private fun onContinueClicked() {
        if (binding.deliveryCheckboxOption.isChecked || binding.pickupCheckboxOption.isChecked) {
            if (binding.deliveryCheckboxOption.isChecked) {
                onLaunchPaymentScreen(false, "", "", checkoutType)
                dismiss()
            } else {
                binding.deliveryTypeLayout.visibility = View.GONE
                binding.storeCollectionLayout.visibility = View.VISIBLE
                binding.orderDetailsDeliveryOptions.setDeliveryOptionsListVisible(false)
                binding.orderDetailsDeliveryOptions.setClosedContainerVisible(false)
                binding.orderDetailsDeliveryOptions.setCountrySpinnerVisible(false)
                binding.orderDetailsDeliveryOptions.setPostcodeLookupVisible(false)
                binding.orderDetailsDeliveryOptions.setPostcodeDoneButtonVisible(false)
                binding.orderDetailsDeliveryOptions.setDeliveryMethodDoneButtonVisible(false)
                binding.orderDetailsStoreCollection.setStoreDeliveryLocationButtonListener { onStoreLocationButtonClick(it) }
            }
        }
    }

    private fun onStoreLocationButtonClick(view: View) {
        // Empty postcode text is ignored, so no request is made and the spinner stays hidden.
        if (binding.orderDetailsStoreCollection.storeDeliveryLocationInputText.isNotEmpty()) {
            hideKeyboard()
            binding.progressBar.visibility = View.VISIBLE
            // The spinner stays visible until the host replies with setDeliveryMethods or
            // showPostcodeError.
            onGetDeliveryMethods.invoke(binding.orderDetailsStoreCollection.storeDeliveryLocationInputText, checkoutType)
        }
    }

    private fun onDeliveryDoneClick(view: View) {
        // A Done tap before any method row has been chosen does nothing.
        if (!::deliveryMethodId.isInitialized) return
        hideKeyboard()
        binding.progressBar.visibility = View.VISIBLE
        binding.deliveryMethodsLayout.visibility = View.GONE
        // The store lookup reuses the postcode text that fetched the delivery methods.
        onGetJDStores.invoke(binding.orderDetailsStoreCollection.storeDeliveryLocationInputText, checkoutType)
    }

    private fun onStoreSelected(parent: AdapterView<*>, view: View, i: Int, l: Long) {
        hideKeyboard()
        // Position i indexes the store list that the store-collection view loaded.
        val storeId = binding.orderDetailsStoreCollection.getStoreAt(i).id
        onLaunchPaymentScreen(true, deliveryMethodId, storeId, checkoutType)
        dismiss()
    }

    private fun hideKeyboard() {
        // Runs only when postcodeInput is non-null; flag 0 hides the keyboard with no extra
        // conditions.
        binding.orderDetailsStoreCollection.postcodeInput?.let { view ->
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * A null list is treated as empty and non-store entries are dropped; for example, three
     * methods with one marked isStore leave a one-row list. With no rows left, an error goes on
     * the postcode field and the home delivery button is offered instead.
     */
    fun setDeliveryMethods(methods: List<DeliveryMethod>?) {
        deliveryMethods.clear()
        methods?.forEach {
            if (it.isStore) {
                deliveryMethods.add(it)
            }
        }
        binding.progressBar.visibility = View.GONE
        if (deliveryMethods.size == 0) {
            binding.orderDetailsStoreCollection.postCodeInputLayout.error = resources.getString(R.string.no_cnc_delivery_methods)
            binding.homeDeliveryButton.visibility = View.VISIBLE
        } else {
            binding.homeDeliveryButton.visibility = View.GONE
            binding.orderDetailsStoreCollection.postCodeInputLayout.isErrorEnabled = false
            binding.deliveryMethodsLayout.visibility = View.VISIBLE
            deliveryOptionsListAdapter = DeliveryOptionsAdapter(deliveryMethods, "-1",this,"")
            binding.orderDetailsDeliveryOptions.setDeliveryOptionsListAdapter(deliveryOptionsListAdapter)
            binding.orderDetailsDeliveryOptions.setDeliveryOptionsListVisible(true)
            binding.orderDetailsDeliveryOptions.setClosedContainerVisible(false)
            binding.orderDetailsDeliveryOptions.setDeliveryMethodDoneButtonVisible(true)
            binding.orderDetailsDeliveryOptions.setPostcodeLookupVisible(false)
            binding.orderDetailsDeliveryOptions.setCountrySpinnerVisible(false)
            binding.orderDetailsDeliveryOptions.setClosedContainerVisible(false)
            binding.orderDetailsDeliveryOptions.setPostcodeDoneButtonVisible(false)
            expandBottomSheet()
            // The Done listener is attached again each time a non-empty list is shown.
            binding.orderDetailsDeliveryOptions.deliveryMethodDoneButton.setOnClickListener  { onDeliveryDoneClick(it) }
        }
    }

    /**
     * AppUtils maps the error code to a message resource; the store list is hidden so the error
     * stands alone.
     */
    fun showPostcodeError(errorCode: Int) {
        binding.progressBar.visibility = View.GONE
        binding.orderDetailsStoreCollection.setStoresListContainerVisible(false)
        binding.orderDetailsStoreCollection.postCodeInputLayout.isErrorEnabled = true
        binding.orderDetailsStoreCollection.postCodeInputLayout.error = AppUtils.getString8(requireContext(), AppUtils.getMessageResId(errorCode))
    }

    private fun expandBottomSheet() {
        // Finds the Material bottom sheet container inside the shown dialog to expand it after the
        // list grows.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * optionType is used as a row position. Tapping the second row gives 1, so deliveryMethodId
     * takes deliveryMethods[1].id as text, selectedPosition becomes 1, and a full refresh redraws
     * every row's selection state.
     */
    override fun onOptionClick(optionType: Int) {
        deliveryMethodId = deliveryMethods[optionType].id.toString()
        if(deliveryMethods[optionType].id!=null)
            deliveryOptionsListAdapter.setSelectedDeliveryOptionId(deliveryMethods[optionType].id.toString())

        deliveryOptionsListAdapter.selectedPosition = optionType
        deliveryOptionsListAdapter.notifyDataSetChanged()

    }

    /**
     * Checking one box unchecks the other, so at most one stays checked. That uncheck fires this
     * listener again with isChecked false, which does nothing. Unchecking never rechecks the other
     * box, so both can end up clear.
     */
    override fun onCheckedChanged(m:CompoundButton?, isChecked:Boolean) {
        when (m?.id) {
            R.id.delivery_checkbox_option -> if (isChecked) binding.pickupCheckboxOption.isChecked = false
            R.id.pickup_checkbox_option -> if (isChecked) binding.deliveryCheckboxOption.isChecked = false
        }
    }

    /**
     * Row taps only check their box and leave the exclusion to onCheckedChanged;
     * home_delivery_button takes the same path as continuing with delivery.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.delivery_options_continue_button -> {
                onContinueClicked()
            }
            R.id.layout_cnc -> {
                binding.pickupCheckboxOption.isChecked = true
            }
            R.id.layout_delivery -> {
                binding.deliveryCheckboxOption.isChecked = true
            }
            R.id.home_delivery_button -> {
                onLaunchPaymentScreen(false, "", "", checkoutType)
                dismiss()
            }
        }
    }

}
