/*
 * Runs the checkout payment screen. It reads the payment type, base URL, provider and name from
 * the launching intent and asks PaymentActivityViewModel for the cart's available methods. It then
 * reacts to the view model's LiveData by swapping fragments into R.id.container. The component
 * name in each model picks a PayPal fragment, a card payment fragment or a stored-card list, and
 * each one gets its data through an argument bundle. Fragments call back through PaymentListener
 * and StoredComponentListener to change screens or report an order status. The activity always
 * finishes with RESULT_OK, carrying either an error message or the order details as extras.
 */
package com.jd.vallario.ui.payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.binding.PaymentActivityBinding
import app.commerce.RepositoryFactory
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.jd.vallario.ui.payment.paypal.PaypalPaymentFragment
import com.jd.vallario.ui.payment.storedcard.StoredCardListFragment
import com.jd.vallario.ui.payment.storedcard.StoredComponentListener
import com.vallario.domain.repositories.CustomerRepository
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.config.CheckoutConfig
import com.paypal.checkout.config.Environment
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects customerRepositoryClean before onCreate runs, and the class extends the generated
 * Hilt_PaymentActivity base.
 */
@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(), PaymentListener, StoredComponentListener {

    companion object {
        /**
         * Bundle key that carries a PaymentDataModel to PaypalPaymentFragment and PaymentFragment,
         * while the stored-card list uses separate keys.
         */
        private const val PAYMENT_MODEL_TAG = "PAYMENT_MODEL"
    }

    /**
     * Nullable because it is only set in onCreate, so later reads go through safe calls.
     */
    private var binding: PaymentActivityBinding? = null
    private val paymentViewModel: PaymentActivityViewModel by viewModels()

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    /**
     * Set from each incoming component model and empty until the first model arrives.
     */
    private var paymentId: String = ""
    /**
     * Holds the last PayPal or payment fragment created here so onNewIntent can forward redirects,
     * and showStoredCardList never updates it.
     */
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_payment
        )

        binding?.viewModel = paymentViewModel
        // Each cast to String throws if its extra is absent, so the launching intent must supply
        // all four.
        val paymentType = intent.getStringExtra("paymentType") as String
        val baseUrl = intent.getStringExtra("baseURL") as String
        val provider = intent.getStringExtra("provider") as String
        val paymentName = intent.getStringExtra("paymentName") as String

        // Any error from the view model ends the activity with a message mapped by
        // PaymentExceptions.
        paymentViewModel.error.observe(this) { throwable -> onPaymentException(this, throwable) }
        paymentViewModel.paymentComponentModel.observe(
            this,
            Observer { model ->
                onPaymentComponentChanged( this, paymentType, paymentName, model)
            })
        // Requests the cart's available methods for this payment type, base URL and provider.
        paymentViewModel.getAvailableMethodsForCart(paymentType, baseUrl, provider)

        // Each component type the view model emits triggers a pre-payment check on the cart for
        // that type.
        paymentViewModel.paymentComponentType.observe(this) { componentType ->
            onComponentSelected(
                paymentType,
                this,
                baseUrl,
                componentType
            )
        }

        // The Boolean is never inspected, so any emission ends the activity with the
        // unavailable-method message.
        paymentViewModel.methodMissing.observe(this) { methodMissing ->
            onPaymentMethodUnavailable(
                this,
                methodMissing
            )
        }
        // errorEvent is handled the same way as error, through PaymentExceptions and
        // finishWithError.
        paymentViewModel.errorEvent.observe(this){ throwable->
            onPaymentFailure(this, throwable)
        }

        setupActionBar()
    }

    private fun onPaymentFailure(ctx: PaymentActivity, throwable: Throwable) {
        val paymentExceptions = PaymentExceptions()
        val paymentError = paymentExceptions.getPaymentErrorMessage(throwable, ctx)
        ctx.finishWithError(paymentError)
    }

    private fun onPaymentComponentChanged(
        activity: PaymentActivity,
        paymentType: String,
        paymentName: String,
        model: PaymentComponentModel
    ) {
        // Stored before branching so every fragment shown below gets the id from the latest model.
        activity.paymentId = model.paymentId
        // An unrecognised componentName shows nothing and leaves the current screen in place. For
        // "paymentComponent", the saved card id comes from an order manager built on the injected
        // repository and is looked up among the stored methods, then passed with the method for
        // paymentType.
        when (model.componentName) {
            "paypal" -> activity.paymentViewModel.paypalPaymentMethod?.let {
                // The "paypal" branch does nothing when paypalPaymentMethod is null or its client
                // key is null or empty.
                val clientKey = it.additionalData?.client_key
                if (!clientKey.isNullOrEmpty()) {
                    val application = activity.application
                    // PayPal is configured globally before its fragment is shown, so the fragment
                    // starts with this client key.
                    activity.configurePayPal(application, clientKey)
                    activity.showPaypalFragment(
                        paymentType,
                        paymentName,
                        activity.paymentId
                    )
                }
            }
            "paymentComponent" -> activity.showPaymentFragment(
                activity.paymentViewModel.getPaymentMethod(paymentType),
                paymentType, activity.paymentId, paymentName,
                activity.paymentViewModel.findStoredPaymentMethod(
                    RepositoryFactory.createOrderManager(
                        activity.customerRepositoryClean
                    ).getSavedCardId()
                )
            )
            "storedPaymentComponent" -> activity.showStoredCardList(
                activity.paymentViewModel.getPaymentMethod(paymentType),
                paymentType, activity.paymentId, paymentName,
                activity.paymentViewModel.getStoredPaymentMethodsByType(
                    paymentType
                )
            )
        }
    }


    private fun onComponentSelected(
        paymentType: String,
        activity: PaymentActivity,
        paymentProviderBaseUrl: String,
        componentType: String
    ) {
        // Passes componentType along so the cart check covers the selected component.
        activity.paymentViewModel.doPrePaymentCheckOnCart(paymentProviderBaseUrl,
                                                paymentType,
                                                componentType)
    }

    private fun onPaymentException(activity: PaymentActivity, throwable: Throwable) {
        val paymentExceptions = PaymentExceptions()
        val paymentError = paymentExceptions.getPaymentErrorMessage(throwable, activity)
        activity.finishWithError(paymentError)
    }

    private fun onPaymentMethodUnavailable(activity: PaymentActivity, methodMissing: Boolean?) {
        activity.finishWithError(
            activity.resources.getString(R.string.payment_method_unavailable)
        )
    }

    /**
     * Uses the LIVE environment, and the return URL takes the application's package name as its
     * scheme with "paypalpay" as host.
     */
    private fun configurePayPal(application: Application, clientKey: String) {
        val config =
            CheckoutConfig(
                application = application,
                clientId = clientKey,
                environment = Environment.LIVE,
                returnUrl = "${application.packageName}://paypalpay",
            )
        PayPalCheckout.setConfig(config)
    }

    private fun setupActionBar() {
        // The bound toolbar becomes the action bar, and with up navigation enabled its arrow
        // reaches onOptionsItemSelected.
        setSupportActionBar(binding?.toolbar)
        val actionBar = supportActionBar
        actionBar?.let {
            actionBar.setBackgroundDrawable(
                ColorDrawable(getColor(R.color.fascia_main_colour)))
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    private fun showPaypalFragment(paymentType: String?, paymentName: String?, paymentId: String?) {
        val args = Bundle()
        // The clientKey extra travels as merchantId and may stay null, whereas baseURL is asserted
        // non-null and throws if absent.
        val merchantId = intent.getStringExtra("clientKey")
        val baseUrl = intent.getStringExtra("baseURL")!!
        // Falls back to -1 when the launcher sent no method number.
        val paymentMethodNumber = intent.getIntExtra("paymentMethodNumber", -1)
        // The PayPal model carries no PaymentMethod or StoredPaymentMethod, only ids, names and
        // the method number.
        args.putParcelable(
            PAYMENT_MODEL_TAG, PaymentDataModel(
                merchantId, baseUrl, null, paymentType,
                paymentName, paymentId, null, paymentMethodNumber
            )
        )
        // The listener is attached before arguments and commit so the fragment's callbacks reach
        // this activity's PaymentListener methods.
        currentFragment = PaypalPaymentFragment().newInstance().apply {
            setPaymentListener(this@PaymentActivity)
        }
        currentFragment?.arguments = args
        currentFragment?.let { replaceFragment(it) }
    }

    private fun showPaymentFragment(
        paymentMethod: PaymentMethod?,
        paymentType: String,
        paymentId: String?,
        paymentName: String?,
        storedPaymentMethod: StoredPaymentMethod?
    ) {
        val args = Bundle()
        val merchantId = intent.getStringExtra("clientKey")
        val baseUrl = intent.getStringExtra("baseURL")!!
        val paymentMethodNumber = intent.getIntExtra("paymentMethodNumber", -1)
        // Unlike the PayPal model, this one carries the payment method and an optional stored
        // card, which is null when a new card is entered.
        args.putParcelable(
            PAYMENT_MODEL_TAG, PaymentDataModel(
                merchantId, baseUrl,
                paymentMethod, paymentType,
                paymentName, paymentId,
                storedPaymentMethod,
                paymentMethodNumber
            )
        )
        currentFragment = PaymentFragment().createInstance().apply {
            setPaymentListener(this@PaymentActivity)
        }
        currentFragment?.arguments = args
        currentFragment?.let { replaceFragment(it) }
    }

    private fun showStoredCardList(
        paymentMethod: PaymentMethod?,
        paymentType: String?,
        paymentId: String?,
        paymentName: String?,
        storedPaymentMethods: List<StoredPaymentMethod>?
    ) {
        val arguments = Bundle()
        arguments.putParcelable(
            "paymentMethod",
            paymentMethod
        )
        arguments.putString("paymentType", paymentType)
        arguments.putString("paymentName", paymentName)
        arguments.putString("paymentId", paymentId)
        // orEmpty turns a null list into an empty one, and the copy into an ArrayList matches what
        // putParcelableArrayList accepts.
        val storedList = ArrayList(storedPaymentMethods.orEmpty())
        arguments.putParcelableArrayList("storePayment", storedList)

        // Not assigned to currentFragment, so while the list is shown onNewIntent still sees the
        // previous fragment.
        val fragment = StoredCardListFragment().newInstance()
        fragment.setComponentListener(this)
        fragment.arguments = arguments
        replaceFragment(fragment)
    }

    private fun replaceFragment(fragment: Fragment) {
        // Each call replaces whatever sits in R.id.container and does not add a back stack entry.
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
        }
    }

    override fun onPaymentMethodSelected(
        paymentType: String,
        paymentId: String,
        paymentMethod: PaymentMethod,
        paymentName: String
    ) {
        // A newly chosen method opens the payment fragment with no stored card.
        showPaymentFragment(paymentMethod, paymentType, paymentId, paymentName, null)
    }

    override fun onStoredPaymentMethodSelected(
        paymentType: String,
        paymentId: String,
        storedPaymentMethod: StoredPaymentMethod,
        paymentName: String
    ) {
        // A stored-card choice reuses the payment method for paymentType together with the chosen
        // card.
        showPaymentFragment(
            paymentViewModel.getPaymentMethod(
                paymentType
            ), paymentType, paymentId, paymentName, storedPaymentMethod
        )
    }

    /**
     * After a payment result, the stored-card list for the same type is rebuilt from the view
     * model's current stored methods.
     */
    override fun onPaymentResult(paymentType: String, paymentId: String, paymentName: String) {
        showStoredCardList(
            paymentViewModel.getPaymentMethod(
                paymentType
            ), paymentType, paymentId, paymentName, paymentViewModel.getStoredPaymentMethodsByType(paymentType)
        )
    }

    /**
     * Errors also leave with RESULT_OK, so the caller tells them apart by the "prePaymentCheck"
     * extra rather than by the result code.
     */
    fun finishWithError(paymentError: String) {
        val results = Intent()
        results.putExtra("prePaymentCheck", paymentError)
        setResult(Activity.RESULT_OK, results)
        finish()
    }

    override fun onPaymentStatusChanged(
        orderID: String,
        paymentMethod: Int,
        status: String,
        name: String
    ) {
        // Success result, where paymentMethod is the integer method number reported by the
        // fragment.
        val results = Intent()
        results.putExtra("orderConfirmationID", orderID)
        results.putExtra("orderStatus", status)
        results.putExtra("paymentMethodNumber", paymentMethod)
        results.putExtra("paymentName", name)
        setResult(Activity.RESULT_OK, results)
        finish()
    }

    /**
     * On the stored-card list, back reloads the methods from the original intent extras so the
     * component flow runs again. Any other screen simply finishes without setting a result here.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.container)
        if (currentFragment is StoredCardListFragment) {
            supportFragmentManager.popBackStack()
            val paymentType = intent.getStringExtra("paymentType") as String
            val baseUrl = intent.getStringExtra("baseURL") as String
            val provider = intent.getStringExtra("provider") as String
            paymentViewModel.getAvailableMethodsForCart(paymentType, baseUrl, provider)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a Redirectable current fragment gets the new intent, passed to its redirect
        // handler's startRedirect.
        if (currentFragment is Redirectable) {
            (currentFragment as PaymentFragment).getRedirect()?.startRedirect(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
