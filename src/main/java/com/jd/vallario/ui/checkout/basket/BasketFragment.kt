/*
 * Shows the checkout basket and acts as the view for a BasketContract.Presenter that is handed in
 * through setPresenter. User actions such as quantity changes, promo codes, gift cards, continue,
 * secure checkout and the express payment buttons are forwarded to the presenter, and it calls
 * back into the view methods to draw totals, lists, banners, messages and navigation. onCreate
 * wraps the injected repositories, onCreateView binds the views and adapters, onStart starts the
 * presenter once and connects the Google API client, and onResume reloads the cart and checks
 * stock. The fields pendingLoads, firstResume, checkoutEnabled, keyboardVisible, checkoutHandler
 * and expressPaymentDialog carry state between lifecycle callbacks, presenter callbacks and the
 * Afterpay and Google Pay flows.
 */
package com.jd.vallario.ui.checkout.basket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import analytics.EmailTracker

import app.config2.FasciaConfig as AppConfig
import app.config2.FeatureToggles as AppFeatures
import config.AppConfig2

import app.order.Cart2 as Cart
import app.order.Cart2 as BasketTotals
import app.order.CartItem as CartProduct
import app.order.PaymentMethod2 as PaymentMethod

import content.ContentRepository

import com.afterpay.android.Afterpay
import com.afterpay.android.AfterpayCheckoutV2Options
import com.afterpay.android.AfterpayEnvironment
import com.afterpay.android.model.ShippingOptionUpdateResult
import com.afterpay.android.model.ShippingOptionsResult
import com.afterpay.android.model.Money
import com.afterpay.android.model.ShippingAddress
import com.afterpay.android.model.ShippingOption
import com.afterpay.android.model.ShippingOptionUpdate
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.PaymentDataRequest
import com.jd.vallario.ui.account.login.CustomerLoginFragment
import com.jd.vallario.ui.account.login.CustomerLoginPresenter
import com.jd.vallario.ui.checkout.CheckoutActivity
import com.jd.vallario.ui.checkout.OrderDetailsFragment
import com.jd.vallario.ui.checkout.OrderDetailsPresenter
import com.jd.vallario.ui.checkout.basket.clearpayexp.ExpressPaymentCheckoutDialog
import com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.ui.giftcards.fragments.GiftCardPinDialog
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity
import com.jd.vallario.ui.list.RecyclerItemDecoration
import com.jd.vallario.ui.modal.views.ModalActivity
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment
import com.jd.vallario.ui.rendavo.RecommendedProductsPresenter
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomEditText
import com.jd.vallario.util.CustomTextView
import com.vallario.domain.repositories.AddressRepository
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2 as HostedPaymentResult
import com.size.R

import dagger.hilt.android.AndroidEntryPoint

import dates.DateUtils

import delivery.DeliveryOption

import app.giftcard.AppliedGiftCard
import app.giftcard.GiftCardEntry as GiftCard
import app.giftcard.GiftCardRequest
import app.giftcard.Money2 as GiftCardSubtotal

import googlepay.GooglePayHelper

import app.commerce.CartHelper
import app.commerce.CurrencyFormatter
import app.commerce.RepositoryFactory
import app.commerce.RendavoSession
import app.campaign.entry.CachingEntryService
import app.rendavo.RendavoTracker
import app.session.Session

import app.banner.GlideLoader

import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import app.address.AddressManager as LegacyAddressRepository

import cart.CartManager as LegacyCartRepository

import customer.CustomerRepositoryImpl as LegacyCustomerRepository

import app.log.Diagnostics

import app.config.LoyaltyConfig as LoyaltyInfo

import app.navigation.Navigator

import org.json.JSONArray
import org.json.JSONException

import app.checkout.PaymentRepository2 as PaymentsRepository

import app.push.PlayServicesChecker

import pricetext.DeliveryPriceFormatter

import products.ProductUtils

import app.recommendations.ProductItem as RecommendedItem

import snackbar.SnackbarHelper

import app.util.AppUtils

/**
 * A simple [Fragment] subclass.
 */

@AndroidEntryPoint(Fragment::class)
class BasketFragment : Hilt_BasketFragment(),
        BasketContract.View,
        BasketAdapter.QuantityListener,
        BasketAdapter.ModalPageListener,
        BasketAdapter.ProductDetailsListener,
        GiftCardPinDialog.GiftCardPinDialogListener,
        GiftCardAdapter.RemoveGiftCard {


    /**
     * Hilt fills the injected fields when the fragment attaches, before onCreate runs, and
     * onCreate builds the wrapper repositories from them.
     */
    @Inject
    lateinit var cleanCustomerRepository: CustomerRepository

    /**
     * Assigned in onCreate from RepositoryFactory.createOrderManager over the injected customer
     * repository, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var customerRepository: LegacyCustomerRepository

    /**
     * Built in onCreate from the injected customer repository; onResume asks it whether a payment
     * is pending before any cart refresh.
     */
    lateinit var paymentsRepository: PaymentsRepository

    @Inject
    lateinit var addressRepository: AddressRepository

    @Inject
    lateinit var cartRepository: CartRepository

    private val storeConfig = AppConfig.getInstance()
    /**
     * Counts setLoading(true) calls that no setLoading(false) has matched yet. The overlay stays
     * up while this is above zero.
     */
    private val pendingLoads = AtomicInteger(0)
    /**
     * Runs the ten-second safety hide for the loading overlay; onDestroyView removes its pending
     * callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var recommendedContainer: RelativeLayout? = null
    private var basketAdapter: BasketAdapter? = null
    private var promoBasketAdapter: BasketAdapter? = null
    private var promoGroupsList: RecyclerView? = null
    private lateinit var promoCodeEditText: CustomEditText
    private var basketTotalValue: CustomTextView? = null
    private var deliveryMethodLabel: CustomTextView? = null
    private var deliveryMethodValue: CustomTextView? = null
    private var discountValue: CustomTextView? = null
    private var totalValue: CustomTextView? = null
    private var mainLayout: RelativeLayout? = null
    private var googlePayButton: View? = null
    private var payPalButton: ImageView? = null
    private var loyaltyCardImage: ImageView? = null
    private var notEnrolledImage: ImageView? = null
    private var loyaltyBannerCard: CardView? = null
    private var expiryDateText: CustomTextView? = null
    private var noItemsLayout: LinearLayout? = null
    /**
     * Set from outside through setPresenter. Many methods dereference it with !!, so a presenter
     * callback that arrives before it is set throws, while the lifecycle methods skip their
     * presenter work when it is null.
     */
    private var presenter: BasketContract.Presenter? = null
    private var snackbarHelper: SnackbarHelper? = null
    private lateinit var rootView: View
    private var continueButton: CustomButton? = null
    private var googleApiClient: GoogleApiClient? = null
    private var paymentsClient: PaymentsClient? = null
    /**
     * Built in onCreate from the injected CartRepository; every cart read in this class goes
     * through its getPeekCartCopy().
     */
    private lateinit var cartRepositoryClean: LegacyCartRepository
    /**
     * Holds the promo text that is waiting to be tracked; trackPromoCodeUsage clears it.
     */
    private var promoCodeText: String? = null
    /**
     * Set by the promo field's text watcher on every edit and cleared by trackPromoCodeUsage;
     * onStop uses it to report a code that was typed but never applied.
     */
    private var promoCodeChanged: Boolean = false
    /**
     * Remembered so that onResume can apply the last value again after the view is rebuilt.
     */
    private var googlePayVisible: Boolean = false
    private var analyticsTracker: AnalyticsTracker? = null
    private var giftCardValue: CustomTextView? = null
    private var giftCardContainer: LinearLayout? = null
    private lateinit var giftCardRecyclerView: RecyclerView
    private var giftCardAdapter: GiftCardAdapter? = null
    private var giftCardView: CardView? = null
    private var loadingOverlay: LoadingProgressView? = null
    /**
     * True while onGlobalLayoutChanged judges the soft keyboard to be open; used to run the
     * restore step only once when the keyboard closes.
     */
    private var keyboardVisible = false
    /**
     * The last value given to setCheckoutEnabled; restoreContinueButton applies it again after the
     * keyboard closes.
     */
    private var checkoutEnabled = true
    private lateinit var activityRoot: View
    /**
     * Stays true until the first onResume. onStart uses it to start the presenter only once, and
     * onResume uses it to skip the reload on first display.
     */
    private var firstResume = true
    private var giftCardEditText: CustomEditText? = null
    private var clearPayButton: ImageView? = null
    private var expressPaymentDialog: ExpressPaymentCheckoutDialog? = null
    /**
     * Set by startClearPayExpressCheckout. showShippingOptions and updateShippingOption pass their
     * results back through it and do nothing while it is null.
     */
    private var checkoutHandler: CheckoutHandler? = null

    /**
     * Kept as a single instance so that removeCallbacks can cancel the exact Runnable that was
     * posted.
     */
    private val hideLoadingRunnable = Runnable { hideLoadingIndicator() }
    private val secureCheckoutListener = View.OnClickListener { onSecureCheckoutClicked() }
    /**
     * Kept as a field because onDestroyView must remove the same listener instance from the
     * activity root.
     */
    private val layoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged() }
    private val continueClickListener = View.OnClickListener { onContinueClicked() }
    private val unlimitedClickListener = View.OnClickListener { openUnlimitedActivity() }
    private val promoCodeClickListener = View.OnClickListener { applyPromoCode() }
    private val giftCardClickListener = View.OnClickListener { validateGiftCardNumber() }
    /**
     * Registered during construction, because AndroidX only allows registerForActivityResult
     * before the fragment is created. Results from the Afterpay checkout intent arrive in
     * handleWalletResult.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> handleWalletResult(result) }

    /**
     * Builds the wrapper cart, customer and payment repositories from the injected ones.
     * retainInstance keeps this instance and its fields, including presenter and firstResume,
     * across configuration changes, so onCreate does not run again then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        cartRepositoryClean = RepositoryFactory.createCartManager(cartRepository)
        customerRepository = RepositoryFactory.createOrderManager(cleanCustomerRepository)
        paymentsRepository = RepositoryFactory.createCustomerPrefs(cleanCustomerRepository)
        retainInstance = true
    }

    /**
     * Binds the views, click listeners and gift card list, then creates both basket adapters with
     * empty lists. It needs the host to be a CheckoutActivity that contains checkout_root; the
     * cast and the !! throw otherwise. It ends by tracking the current basket contents from the
     * peeked cart.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_basket, container, false)
        // A new PaymentsClient is made each time the view is created, from the activity that hosts
        // it at that moment.
        paymentsClient = GooglePayHelper.getInstance(customerRepository, cartRepositoryClean).createPaymentsClient(activity)
        googlePayButton = rootView.findViewById(R.id.googlepay_button)
        continueButton = rootView.findViewById(R.id.basket_continue)
        mainLayout = rootView.findViewById(R.id.basket_main_layout)
        noItemsLayout = rootView.findViewById(R.id.basket_no_items_layout)
        recommendedContainer = rootView.findViewById(R.id.recommended_products_container)
        promoCodeEditText = rootView.findViewById(R.id.basket_detail_promo_code)
        // Every text change marks the promo code as changed, including setText calls from
        // clearPromoCode. onStop still ignores an empty field.
        promoCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                promoCodeChanged = true
            }

            override fun afterTextChanged(s: Editable) {}
        })

        basketTotalValue = rootView.findViewById(R.id.basket_detail_basket_total_value)
        deliveryMethodLabel = rootView.findViewById(R.id.basket_detail_delivery_method_label)
        deliveryMethodValue = rootView.findViewById(R.id.basket_detail_delivery_method_value)
        discountValue = rootView.findViewById(R.id.basket_detail_discount_value)
        giftCardValue = rootView.findViewById(R.id.basket_gift_card_value)
        totalValue = rootView.findViewById(R.id.basket_detail_total_value)
        loadingOverlay = rootView.findViewById(R.id.basket_spinner)
        expiryDateText = rootView.findViewById(R.id.jdx_unlimited_card_expiry_date)
        loyaltyCardImage = rootView.findViewById(R.id.jdx_unlimited_card_image)
        notEnrolledImage = rootView.findViewById(R.id.jdx_not_enrolled_image)
        loyaltyBannerCard = rootView.findViewById(R.id.jdx_unlimited_banner_card_view)
        loyaltyBannerCard?.setOnClickListener(unlimitedClickListener)
        giftCardEditText = rootView.findViewById(R.id.basket_detail_gift_card)
        payPalButton = rootView.findViewById(R.id.paypal_button)
        clearPayButton = rootView.findViewById(R.id.clearpay_exp_img)
        // The PayPal and express buttons may be absent from the inflated layout, so listeners are
        // attached only when they are found.
        if (payPalButton != null) {
            payPalButton!!.setOnClickListener { onPayPalClicked() }
        }
        if (clearPayButton != null) {
            clearPayButton!!.setOnClickListener { onClearPayClicked() }
        }


        giftCardContainer = rootView.findViewById(R.id.basket_gift_card)
        giftCardView = rootView.findViewById(R.id.gift_card_view)
        (rootView.findViewById<View>(R.id.secure_checkout_button) as CustomButton).setOnClickListener(secureCheckoutListener)
        (rootView.findViewById<View>(R.id.basket_detail_promo_code_button) as CustomButton).setOnClickListener(promoCodeClickListener)
        (rootView.findViewById<View>(R.id.basket_detail_gift_card_button) as CustomButton).setOnClickListener(giftCardClickListener)
        // The host activity must be a CheckoutActivity; any other host fails on this cast or on
        // the !! that follows.
        val checkoutActivity = activity as CheckoutActivity?
        checkoutActivity!!.setToolbarTitle(getStringOrEmpty(R.string.basket_detail_heading_my_basket_text))
        // The listener is attached to the activity's root, which outlives this view, so
        // onDestroyView has to remove it.
        activityRoot = requireActivity().findViewById(R.id.checkout_root)
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
        val recyclerItemDecoration = RecyclerItemDecoration(requireContext())
        giftCardRecyclerView = rootView.findViewById(R.id.basket_gift_card_recycle_list)
        giftCardRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        giftCardRecyclerView.isNestedScrollingEnabled = true
        giftCardRecyclerView.addItemDecoration(recyclerItemDecoration)
        noItemsLayout?.visibility = View.GONE
        snackbarHelper = SnackbarHelper(requireContext())
        analyticsTracker = AnalyticsTracker.getInstance()
        // When a presenter already exists, TaggStar data is loaded first so that both adapters
        // start with its model; otherwise they get null and setBasketAdapterModel or
        // refreshAdapters supply it later.
        val taggStarDataModel: BasketAdapterTaggStarDataModel?
        if (presenter != null) {
            presenter!!.loadTaggStarData()
            taggStarDataModel = presenter!!.getTaggStarDataModel()
        } else {
            taggStarDataModel = null
        }
        // Both adapters start empty and share this fragment as quantity, modal page and product
        // detail listener. The promo adapter differs by a non-null placeholder CartProduct and a
        // true flag.
        basketAdapter = BasketAdapter(activity, ArrayList<CartProduct>(), null, false, true, -1, this, this, this, taggStarDataModel)
        promoBasketAdapter = BasketAdapter(activity, ArrayList<CartProduct>(), CartProduct(), true, true, -1, this, this, this, taggStarDataModel)
        // Each argument peeks a fresh copy of the cart, so the products, promotions, amount and
        // currency are read from four separate peeks.
        if (analyticsTracker != null) {
            analyticsTracker!!.trackBasketContents(
                    CartHelper.getInstance().getCartProducts(cartRepositoryClean.getPeekCartCopy()),
                    CartHelper.getInstance().getPromotionItems(cartRepositoryClean.getPeekCartCopy()),
                    CartHelper.getInstance().getAmount(cartRepositoryClean.getPeekCartCopy()),
                    CartHelper.getInstance().getCurrency(cartRepositoryClean.getPeekCartCopy()))
        }
        return rootView
    }

    override fun showPromoGroups() {
        promoGroupsList?.visibility = View.VISIBLE
    }

    /**
     * Removes the pending safety hide before the view goes away, so the Runnable cannot reach the
     * overlay of a destroyed view. It also detaches the layout listener from the activity root,
     * which would otherwise keep calling back into this fragment.
     */
    override fun onDestroyView() {
        mainHandler.removeCallbacks(hideLoadingRunnable)
        super.onDestroyView()
        activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangeListener)
    }

    override fun hidePromoGroups() {
        promoGroupsList?.visibility = View.GONE
    }

    /**
     * shouldRefresh holds only when the cart has items and no payment is pending. On the first
     * resume the reload is skipped because onStart has already called refreshCart. After that, any
     * refresh also checks stock, and a pending order disables checkout while the presenter
     * restores it.
     */
    override fun onResume() {
        super.onResume()
        // The banner is shown again on every resume.
        snackbarHelper!!.showUspBanner("uspbanner-checkout", rootView, true, true)
        val shouldRefresh = CartHelper.getInstance().hasItems(cartRepositoryClean.getPeekCartCopy()) && !paymentsRepository.hasPendingPayment()
        if (firstResume) {
            firstResume = false
        } else if (shouldRefresh) {
            if (presenter != null) {
                presenter!!.reloadCart(requireContext())
            }
        }
        if (shouldRefresh) {
            if (presenter != null) {
                presenter!!.checkStock(requireContext())
                if (customerRepository.hasPendingOrder(requireContext())) {
                    setCheckoutEnabled(false)
                    presenter!!.restorePendingOrder(context)
                }
            }
        }
        // Passes null when there is no customer or loyalty record, and the presenter decides what
        // that means.
        presenter?.updateLoyaltyStatus(customerRepository.getCustomerDto()?.loyalty?.expiryDate)
        setGooglePayVisible(googlePayVisible)
        // analyticsTracker is set in onCreateView, which always runs before the first onResume.
        analyticsTracker!!.trackScreen("Basket", BasketFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // firstResume is still true here only before the first onResume, so presenter start and cart
        // refresh run once per instance; the client connects on every start.
        if (firstResume && isAdded) {
            if (presenter != null) {
                presenter!!.start()
                presenter!!.refreshCart(requireContext())
            }
        }
        // initGoogleApiClient builds the client only when Play services are available and no
        // client exists. Because that check has already passed here, the client is non-null when
        // connect is called.
        if (isAdded) {
            if (PlayServicesChecker(requireContext()).isPlayServicesAvailable()) {
                if (googleApiClient != null) {
                    googleApiClient!!.connect()
                } else {
                    initGoogleApiClient()
                    googleApiClient!!.connect()
                }
            }
        }
    }

    /**
     * Disconnects the Google API client only if it is connected. A promo code that was typed but
     * never applied is reported with both flags false; the text is sent as typed, without the
     * space stripping that applyPromoCode does.
     */
    override fun onStop() {
        super.onStop()
        if (PlayServicesChecker(requireContext()).isPlayServicesAvailable() && googleApiClient != null && googleApiClient!!.isConnected) {
            googleApiClient!!.disconnect()
        }
        if (promoCodeChanged && promoCodeEditText.text.toString() != "") {
            promoCodeText = promoCodeEditText.text.toString()
            trackPromoCodeUsage(false, false)
        }
    }

    /**
     * Does nothing for an empty message or a detached fragment. The snackbar is anchored to
     * basket_top_view, and any exception is recorded instead of thrown.
     */
    override fun showMessage(message: String, isError: Boolean) {
        try {
            if (isAdded && message.length > 0 && snackbarHelper != null) {
                snackbarHelper!!.showMessage(message, rootView.findViewById<View>(R.id.basket_top_view), false, -2, isError)
            }
        } catch (e: Exception) {
            Diagnostics.recordException(e, true)
        }
    }

    /**
     * The flag shows or hides giftCardView; googlePayButton is handled separately by
     * setGooglePayButtonVisible.
     */
    override fun setGooglePayVisible(googlePayVisible: Boolean) {
        this.googlePayVisible = googlePayVisible
        if (googlePayVisible) {
            giftCardView!!.visibility = View.VISIBLE
        } else {
            giftCardView!!.visibility = View.GONE
        }
    }

    /**
     * Reloads both the product list and the promotion groups through the presenter, which then
     * calls showProducts and showPromoGroup.
     */
    override fun refreshBasket() {
        presenter!!.loadProducts()
        presenter!!.loadPromotionGroups()
    }

    /**
     * Enabled puts the click listener back and shows the primary colour with the checkout label.
     * Disabled shows the grey background with the basket problem label and turns isEnabled off,
     * which blocks clicks even though the listener stays. The button is made visible in both
     * cases, and the value is stored for restoreContinueButton.
     */
    override fun setCheckoutEnabled(enabled: Boolean) {
        if (isAdded) {
            if (enabled) {
                setContinueClickListener()
                continueButton!!.background = AppCompatResources.getDrawable(requireContext(), R.color.primaryCTA)
                continueButton!!.text = requireContext().getString(R.string.button_checkout)
            } else {
                continueButton!!.background = AppCompatResources.getDrawable(requireContext(), R.color.grey_disabled)
                continueButton!!.text = requireContext().getString(R.string.problem_with_basket)
            }
            continueButton!!.visibility = View.VISIBLE
            checkoutEnabled = enabled
            continueButton!!.isEnabled = enabled
        }
    }

    /**
     * Uses the promo field's window token. Any view in the same window would close the same soft
     * keyboard.
     */
    override fun hideKeyboard() {
        if (isAdded) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(promoCodeEditText.windowToken, 0)
        }
    }

    override fun setPresenter(presenter: BasketContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Replaces the main adapter's items and redraws the whole list.
     */
    override fun showProducts(products: List<CartProduct>) {
        basketAdapter!!.setProducts(products)
        basketAdapter!!.notifyDataSetChanged()
    }

    /**
     * Ignored once the fragment is detached.
     */
    override fun clearCart() {
        if (isAdded) {
            cartRepositoryClean.clearCart()
        }
    }

    override fun openProductDetails(productSku: String) {
        Navigator.getInstance().openProduct(activity as AppCompatActivity?, ProductUtils.toProductId(productSku), null)
    }

    /**
     * Forwards every quantity change from the adapters to the presenter without changing it.
     */
    override fun onQuantityChanged(context: Context, cartID: Int, promoCodeDiscount: Boolean, productReferenceNumber: Int, quantityChange: Boolean) {
        presenter!!.updateQuantity(context, cartID, promoCodeDiscount, productReferenceNumber, quantityChange)
    }

    /**
     * Hides the basket layout and the continue button and shows the empty state; nothing here
     * reverses it.
     */
    override fun showEmptyBasket() {
        mainLayout!!.visibility = View.GONE
        noItemsLayout!!.visibility = View.VISIBLE
        continueButton!!.visibility = View.GONE
    }

    override fun onCartAction(context: Context, priviRioAction: Int) {
        if (isAdded) {
            presenter!!.handleCartAction(context, priviRioAction)
        }
    }

    /**
     * Sends the current promo text, which may be null, and then clears both tracking fields so the
     * same entry is not reported again at the next onStop.
     */
    fun trackPromoCodeUsage(isContinue: Boolean, isSecure: Boolean) {
        AnalyticsTracker.getInstance().trackPromoCode(isContinue, isSecure, promoCodeText)
        promoCodeChanged = false
        promoCodeText = null
    }

    override fun setContinueClickListener() {
        continueButton!!.setOnClickListener(continueClickListener)
    }

    /**
     * Reports a product using its parent SKU, SKU, subtotal and the unit price amount and currency
     * passed in the colorReference and sizeVariant positions. skuID falls back to "" when the SKU
     * is null. The display price depends on whether the customer's loyalty expiry date is after
     * now. Any exception is recorded instead of thrown.
     */
    override fun trackProductAdded(product: CartProduct, plu: Int, cart: Cart) {
        try {
            val productID = product.getParentSKU()
            val itemId = product.getSKU()
            val price = product.getSubtotal()?.getDisplayAmount(false)
            val land = product.getPreviousPrice() != null
            val unitPrice = product.getUnitPrice()
            val colorReference = unitPrice.getAmount()
            val sizeVariant = unitPrice.getCurrency()
            var skuID = ""
            if (product.getSKU() != null) {
                skuID = product.getSKU()
            }
            analyticsTracker!!.trackProduct(productID, itemId, price, Integer.toString(plu), colorReference, null, sizeVariant, false, true,
                    requireContext(), true, false, cart, skuID, land,
                    ProductUtils.getDisplayPrice(product.getPreviousPrice(), product.getPremiumMemberPrice(),
                            DateUtils.isAfter(RepositoryFactory.createOrderManager(cleanCustomerRepository)?.getCustomerDto()?.loyalty?.expiryDate,
                                    Calendar.getInstance().time),
                            product.isDiscounted))
        } catch (e: Exception) {
            Diagnostics.recordException(e, true)
        }
    }

    override fun onBasketStepChanged(basketStep: Int) {
    }

    /**
     * Builds a new SnackbarHelper on each call rather than using the shared one.
     */
    override fun showConnectionError() {
        if (isAdded) {
            SnackbarHelper(requireContext()).showMessage(AppUtils.getMessageText(requireContext(), 1), rootView, false, 0)
        }
    }

    override fun trackReturningCustomer() {
        analyticsTracker!!.trackCustomerType(AnalyticsEvents.CustomerType.RETURNING)
    }

    override fun trackEmail(email: String) {
        EmailTracker.setUserEmail(email)
    }

    /*
        General helper method to set the loading spinner visibility
     */
    override fun setLoading(visible: Boolean) {
        // Example: two setLoading(true) calls raise the count to 2. The first setLoading(false)
        // leaves 1, so the overlay stays; the second reaches 0 and hides it. Each show restarts
        // the ten-second timer, and if no false ever comes, hideLoadingIndicator zeroes the count
        // and hides the overlay.
        if (!isAdded) return

        // Count requests where we show spinner; never let it go below zero
        if (visible) {
            pendingLoads.incrementAndGet()
        } else {
            if (pendingLoads.get() > 0) pendingLoads.decrementAndGet() else pendingLoads.set(0)
        }

        val shouldShow = visible || pendingLoads.get() > 0

        if (!shouldShow) {
            // Show canceled and overlay hidden immediately
            mainHandler.removeCallbacks(hideLoadingRunnable)
            loadingOverlay!!.visibility = View.GONE
        } else {

            // Show overlay and arm safety hide; avoid scheduling duplicates
            mainHandler.removeCallbacks(hideLoadingRunnable)
            mainHandler.postDelayed(hideLoadingRunnable, 10_000)
            loadingOverlay!!.visibility = View.VISIBLE

        }
    }

    override fun showGiftCards(appliedGiftCards: List<AppliedGiftCard>) {
        // Each call builds a new adapter over the given list, replacing the one set earlier;
        // showGiftCardsApplied later updates that adapter.
        checkNotNull(giftCardRecyclerView) { "giftCardRecyclerView" }
        giftCardAdapter = GiftCardAdapter(appliedGiftCards as MutableList<AppliedGiftCard>, this)
        giftCardRecyclerView.adapter = giftCardAdapter
    }

    /**
     * A logged-in customer goes to OrderDetailsFragment and anyone else goes to
     * CustomerLoginFragment. Each presenter is created with its fragment and is not kept here. The
     * order total is compared as a string with "0.00", so "0" or "0.0" does not count as zero. The
     * transaction goes on the back stack under this class's name.
     */
    override fun openCheckoutOrLogin(isLoggedIn: Boolean) {
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        if (isLoggedIn) {
            val checkoutFragment = OrderDetailsFragment()
            // A total of exactly "0.00" adds the giftCardPayment flag to the order details
            // arguments.
            if (presenter!!.getOrderTotal() == "0.00") {
                val bundle = Bundle()
                bundle.putBoolean("giftCardPayment", true)
                checkoutFragment.arguments = bundle
            }
            transaction.replace(R.id.checkout_content_frame, checkoutFragment)
            OrderDetailsPresenter(checkoutFragment, RepositoryFactory.createOrderManager(cleanCustomerRepository),
                    RepositoryFactory.createCartManager(cartRepository),
                    RepositoryFactory.createSessionManager(requireContext(), cleanCustomerRepository),
                    RepositoryFactory.createEventLogger(),
                    RepositoryFactory.createCustomerPrefs(cleanCustomerRepository),
                    LegacyAddressRepository.create(addressRepository),
                    ContentRepository.getInstance(),
                    AppConfig.getInstance(), AppConfig2.getInstance(), RepositoryFactory.createTrackingManager(),
                    AppFeatures.getInstance())
        } else {
            val loginFragment = CustomerLoginFragment.newInstance("loginScreenFromBasket",
                    presenter!!.getOrderTotal() == "0.00")
            CustomerLoginPresenter(loginFragment, customerRepository, cartRepositoryClean,
                    paymentsRepository, RepositoryFactory.createEventLogger(),
                    RepositoryFactory.createSessionManager(requireContext(), cleanCustomerRepository),
                    AppConfig.getInstance())
            transaction.replace(R.id.checkout_content_frame, loginFragment)
        }
        transaction.addToBackStack(BasketFragment::class.java.name)
        transaction.commit()
    }

    /**
     * Only the main basket adapter receives the model; the promo adapter keeps the model it
     * already has.
     */
    override fun setBasketAdapterModel(dataModel: BasketAdapterTaggStarDataModel) {
        basketAdapter?.setTaggStarDataModel(dataModel)
    }

    override fun clearGiftCardInput() {
        giftCardEditText!!.setText("")
    }

    override fun showGiftCardError() {
        val message = getStringOrEmpty(R.string.product_without_giftcard)
        snackbarHelper!!.showMessage(message, rootView, true, -2, false)
    }

    /**
     * Reloads only the TaggStar data, not the products or the totals.
     */
    override fun reloadBasket() {
        presenter!!.loadTaggStarData()
    }

    /**
     * Acts only when the presenter object itself implements BasketAdapterTaggStarDataModel, and
     * then redraws both adapters. Checking basketAdapter also covers promoBasketAdapter, since
     * onCreateView creates them together.
     */
    override fun refreshAdapters() {
        if (presenter is BasketAdapterTaggStarDataModel) {
            if (basketAdapter != null) {
                basketAdapter!!.setTaggStarDataModel(presenter as BasketAdapterTaggStarDataModel)
                promoBasketAdapter!!.setTaggStarDataModel(presenter as BasketAdapterTaggStarDataModel)
                basketAdapter!!.notifyDataSetChanged()
                promoBasketAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Every label is filled from presenter getters. productsPricing only decides whether the gift
     * card row is updated; when it is null the row keeps its last state. The row is hidden when
     * the gift card amount string is exactly "0.00".
     */
    override fun showBasketTotals(productsPricing: BasketTotals?) {
        if (isAdded) {
            basketTotalValue!!.text = presenter!!.getBasketTotal()
            val delivery = presenter!!.getDeliveryPrice()
            deliveryMethodValue!!.text = DeliveryPriceFormatter.format(requireContext(), delivery.getAmount(), delivery.getCurrency(), true, Locale.getDefault())
            deliveryMethodLabel!!.text = presenter!!.getDeliveryMethodLabel()
            discountValue!!.text = presenter!!.getDiscount()
            presenter!!.updateDeliveryMessage()
            if (productsPricing != null) {
                if (presenter!!.getGiftCardAmount() != "0.00") {
                    giftCardValue!!.text = presenter!!.getGiftCardTotal()
                    giftCardContainer!!.visibility = View.VISIBLE
                } else {
                    giftCardContainer!!.visibility = View.GONE
                }
            }
            totalValue!!.text = presenter!!.getTotal(requireContext())
            presenter!!.setCurrencyFormatter(CurrencyFormatter())
        }
    }

    override fun showRecommendedProducts(items: List<RecommendedItem>, currency: String) {
        // Skipped once the state is saved, because commit would throw IllegalStateException then.
        // Each call adds a new child fragment to the child back stack, replacing the one in the
        // container.
        if (isAdded && !isStateSaved) {
            recommendedContainer!!.visibility = View.VISIBLE
            val recommendedProductsFragment = RecommendedProductsFragment()
            val args = Bundle()
            args.putString("KEY_TITLE", getString(R.string.recommended_products_title_basket))
            args.putString("KEY_SCREEN_NAME", "Basket")
            recommendedProductsFragment.setArguments(args)
            val rendavoRepository = CachingEntryService.getInstance(RendavoTracker.getInstance(AppConfig.getInstance().getRendavoChannelId(),
                    "https://engine.rendavo.net/api/engine/v1/decide/example-shop", RendavoSession.getSessionId(),
                    AppUtils.getUserAgent(requireContext())))
            RecommendedProductsPresenter(recommendedProductsFragment, items, rendavoRepository, AppConfig.getInstance(), currency)
            childFragmentManager.beginTransaction().replace(recommendedContainer!!.id, recommendedProductsFragment).addToBackStack(null).commit()
        }
    }

    override fun openModalPage(infoPageID: String) {
        startActivity(ModalActivity.newIntent(requireContext(), infoPageID))
    }

    override fun showBasketError() {
        if (isAdded) Toast.makeText(requireContext(), getStringOrEmpty(R.string.problem_with_basket), Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the client at most once, and only when Play services are available. onStart connects
     * it.
     */
    override fun initGoogleApiClient() {
        // check If customer can use GooglePay
        if (PlayServicesChecker(requireContext()).isPlayServicesAvailable() && googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(requireActivity().applicationContext)
                    .addApi(Wallet.API, Wallet.WalletOptions.Builder().build())
                    .build()
        }
    }

    override fun closeExpressDialog() {
        expressPaymentDialog?.dismiss()
    }

    override fun showStoresForCollection() {
        expressPaymentDialog?.showStoresForCollection()
    }

    /**
     * The image URL is taken from the active loyalty v2 banner, then from the active loyalty
     * image, and is "" when neither exists. The expiry text is shown only when the
     * show_expiry_on_loyalty_banner resource is true.
     */
    override fun showLoyaltyBanner(expiryDate: String, loyalty: LoyaltyInfo) {
        if (isAdded) {
            loyaltyBannerCard!!.visibility = View.VISIBLE
            notEnrolledImage!!.visibility = View.GONE
            loyaltyCardImage!!.visibility = View.VISIBLE
            val url = if (loyalty.getLoyalty2ActiveBanner() != null) loyalty.getLoyalty2ActiveBanner() else if (loyalty.getActive() != null) loyalty.getActive().getLoyaltyImage() else ""
            GlideLoader.load(requireContext(), url, loyaltyCardImage)
            if (resources.getBoolean(R.bool.show_expiry_on_loyalty_banner)) {
                expiryDateText!!.text = String.format(getStringOrEmpty(R.string.jdx_unlimited_card_expiry_date_v2),
                        expiryDate)
                expiryDateText!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With a v2 banner, the not-enrolled image is shown, and the whole banner is hidden as soon as
     * any cart product's parent SKU is loyalty-excluded; the loop stops at the first match.
     * Otherwise an inactive image, if present, is shown without an expiry date.
     */
    override fun showLoyaltyInfo(loyalty: LoyaltyInfo) {
        if (isAdded) {
            loyaltyBannerCard!!.visibility = View.VISIBLE
            if (loyalty.getLoyalty2Banner() != null) {
                notEnrolledImage!!.visibility = View.VISIBLE
                loyaltyCardImage!!.visibility = View.GONE
                GlideLoader.load(requireContext(), loyalty.getLoyalty2Banner(), notEnrolledImage)
                val cart = cartRepositoryClean.getPeekCartCopy()
                if (cart?.getContents() != null) {
                    for (product in cart.getContents()) {
                        if (basketAdapter != null && product != null && product.getParentSKU() != null)
                            if (ProductUtils.isLoyaltyExcluded(product.getParentSKU())) {
                                loyaltyBannerCard!!.visibility = View.GONE
                                break
                            }
                    }
                }
            } else if (loyalty.getInactive() != null) {
                notEnrolledImage!!.visibility = View.GONE
                loyaltyCardImage!!.visibility = View.VISIBLE
                GlideLoader.load(requireContext(), loyalty.getInactive().getLoyaltyImage(), loyaltyCardImage)
                expiryDateText!!.visibility = View.GONE
            }
        }
    }

    /**
     * The readiness check runs asynchronously and its answer arrives in onReadyToPayResult. If the
     * request JSON cannot be built, the Google Pay button is hidden at once.
     */
    private fun checkIsReadyToPay(paymentType: PaymentMethod) {
        try {
            val isReadyToPayJson = GooglePayHelper.getInstance(customerRepository, cartRepositoryClean).isReadyToPayRequest
            val request: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
            paymentsClient!!.isReadyToPay(request)
                    .addOnCompleteListener { task -> onReadyToPayResult(paymentType, task) }
        } catch (e: JSONException) {
            Diagnostics.recordException(e, true)
            setGooglePayButtonVisible(false)
        }
    }

    /**
     * The button is shown only when Google Pay reports ready and no gift card is applied.
     * getResult rethrows an ApiException from the task, and that case hides the button too.
     */
    private fun onReadyToPayResult(paymentType: PaymentMethod, task: Task<Boolean>) {
        try {
            val result: Boolean = task.getResult(ApiException::class.java)
            if (result && !presenter!!.hasGiftCardApplied()) {
                setGooglePayButtonVisible(true)
                AnalyticsTracker.getInstance().trackPaymentType(paymentType.getName())
            } else {
                setGooglePayButtonVisible(false)
            }
        } catch (e: ApiException) {
            Diagnostics.recordException(e, true)
            setGooglePayButtonVisible(false)
        }
    }

    override fun setGooglePayButtonVisible(isVisible: Boolean) {
        googlePayButton!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPayPalButtonVisible(isVisible: Boolean) {
        payPalButton!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setClearPayButtonVisible(isVisible: Boolean) {
        clearPayButton!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows nothing when snackbarHelper has not been created yet.
     */
    override fun showPaymentFailed() {

        if (snackbarHelper != null) {
            snackbarHelper!!.showMessage(resources.getString(R.string.payment_failed_text), rootView, true, 0)
        }

    }

    /**
     * Opens the payment details screen with the PayPal URL and payment method 13.
     * commitAllowingStateLoss lets the transaction run after the state is saved, but it can be
     * lost if the activity is later restored.
     */
    override fun openPayPal(url: String) {
        if (isAdded) {
            val paymentDetailsFragment: Fragment = PaymentDetailsFragment()
            val bundle = Bundle()
            bundle.putInt("paymentMethod", 13)
            bundle.putString("payPalUrl", url)
            paymentDetailsFragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.checkout_content_frame, paymentDetailsFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * The promo adapter gets the group, the promo product and the discount percent before it
     * redraws.
     */
    override fun showPromoGroup(promoGroup: List<CartProduct>, promoObj: CartProduct, discountPercent: Int) {
        promoBasketAdapter!!.setProducts(promoGroup)
        promoBasketAdapter!!.setPromoProduct(promoObj)
        promoBasketAdapter!!.setDiscountPercent(discountPercent)
        promoBasketAdapter!!.notifyDataSetChanged()
    }

    /**
     * Turns each delivery option into an Afterpay ShippingOption with its price, the presenter's
     * order total and a zero tax, all in the currency of the cart total; amount strings such as
     * "4.99" are parsed with BigDecimal. A null list gives an empty Success result. The express
     * dialog gets the raw options as well.
     */
    override fun showShippingOptions(shippingOptions: List<DeliveryOption>?) {
        val cart = cartRepositoryClean.getPeekCartCopy()
        if (cart != null) {
            expressPaymentDialog?.setDeliveryMethods(shippingOptions)
            val currency = Currency.getInstance(cart.getTotal().getCurrency())
            val shippingOptionList: MutableList<ShippingOption> = ArrayList()
            if (shippingOptions != null) {
                for (option in shippingOptions) {
                    val dispatchLocationId = option.getDispatchLocationId().toString()
                    val deliveryMethodID = option.getDeliveryMethodId().toString()
                    val name = option.getName().toString()
                    val price = Money(option.getPrice()?.getAmount()?.let { BigDecimal(it) }!!, currency)
                    val orderTotal = Money(presenter?.getOrderTotal()?.let { BigDecimal(it) }!!, currency)
                    val tax = Money(BigDecimal("0.0"), currency)
                    shippingOptionList.add(ShippingOption(dispatchLocationId, deliveryMethodID, name, price, orderTotal, tax))
                }
            }
            val shippingOptionsResult = ShippingOptionsResult.Success(shippingOptionList)
            checkoutHandler?.provideShippingOptions(shippingOptionsResult)
        }
    }

    /**
     * Sends the chosen option's own shipping and tax amounts with the current cart total as the
     * amount. Nothing is sent when there is no cart.
     */
    override fun updateShippingOption(cart: Cart?, shippingOption: ShippingOption) {
        val currentCart = cartRepositoryClean.getPeekCartCopy()
        if (currentCart != null) {
            val currency = Currency.getInstance(currentCart.getTotal().getCurrency())
            val id = shippingOption.getId().toString()
            val shippingAmount = shippingOption.getShippingAmount()
            val total = currentCart.getTotal()?.getAmount()?.let { BigDecimal(it) }
            val amount = Money(total!!, currency)
            val taxAmount = shippingOption.getTaxAmount()
            val update = ShippingOptionUpdate(id, shippingAmount, amount, taxAmount)
            checkoutHandler?.provideShippingOptionUpdate(ShippingOptionUpdateResult.Success(update))
        }
    }

    /**
     * The handler passes Afterpay's callbacks to the presenter: an address fetches shipping
     * options by postcode, and a chosen option is selected. The presenter's answers come back
     * through showShippingOptions and updateShippingOption to this stored handler. For pickup, the
     * first option flag is true and the other three are false; otherwise the reverse. The checkout
     * result arrives in handleWalletResult.
     */
    override fun startClearPayExpressCheckout(paymentToken: String, isPickup: Boolean) {
        val handler = CheckoutHandler(paymentToken,
                { shippingAddress: ShippingAddress ->
                    presenter?.fetchShippingOptions(requireContext(), shippingAddress.getPostcode())
                },
                { shippingOption: ShippingOption ->
                    presenter?.selectShippingOption(requireContext(), shippingOption)
                })
        checkoutHandler = handler
        Afterpay.setCheckoutV2Handler(handler)
        val options = AfterpayCheckoutV2Options(isPickup, !isPickup, !isPickup, !isPickup)
        val intent = Afterpay.createCheckoutV2Intent(requireContext(), options)
        paymentLauncher.launch(intent)
    }

    /**
     * Builds the payment data request from the given JSON array and the cart's amount and
     * currency. AutoResolveHelper sends the result to the activity's onActivityResult with request
     * code 1005, not to this fragment. A JSON error is only recorded.
     */
    override fun loadPaymentData(jsonArray: JSONArray) {
        try {
            val googlePayHelper = GooglePayHelper.getInstance(customerRepository, cartRepositoryClean)
            val totalPrice = CartHelper.getInstance().getAmount(cartRepositoryClean.getPeekCartCopy())
            val paymentDataJson = googlePayHelper.getPaymentDataRequest(jsonArray, totalPrice,
                    CartHelper.getInstance().getCurrency(cartRepositoryClean.getPeekCartCopy()))
            val request = PaymentDataRequest.fromJson(paymentDataJson.toString())
            AutoResolveHelper.resolveTask(paymentsClient!!.loadPaymentData(request), requireActivity(), 1005)
        } catch (e: JSONException) {
            Diagnostics.recordException(e, true)
        }
    }

    /**
     * Sends the user back to the login screen, then shows the login failure message.
     */
    override fun showLoginFailed() {
        if (isAdded) {
            val loginFragment = CustomerLoginFragment.newInstance("loginScreenFromBasket",
                    presenter!!.getOrderTotal() == "0.00")
            CustomerLoginPresenter(loginFragment, customerRepository, cartRepositoryClean,
                    paymentsRepository, RepositoryFactory.createEventLogger(),
                    RepositoryFactory.createSessionManager(requireContext(), cleanCustomerRepository),
                    AppConfig.getInstance())
            requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.checkout_content_frame, loginFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            showMessage(getStringOrEmpty(R.string.dialog_customer_login_login_failed_message), false)
        }
    }

    override fun showOrderConfirmation(paymentResult: HostedPaymentResult?) {
        if (isAdded) {
            // Fall back to the order reference when no usable order number is present
            val orderNumber = paymentResult?.getOrderId()
            // Example: an order id of "0" or null falls back to the payment id, which may itself
            // be null.
            val orderConfirmationId = if (orderNumber != null && orderNumber != "0") orderNumber else paymentResult?.getPaymentId()
            val fragment: Fragment = OrderConfirmationFragment()
            val bundle = Bundle()
            bundle.putString("orderConfirmationID", orderConfirmationId)
            bundle.putInt("paymentMethod", 29)
            fragment.arguments = bundle
            // The confirmation is added above the current content instead of replacing it.
            requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.checkout_content_frame, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Empties the main adapter, attaches both lists with one shared item decoration, and asks the
     * presenter for products, promotion groups and payment methods. It must run after onCreateView
     * has created the adapters.
     */
    override fun setupBasketLists() {
        if (isAdded) {
            val productsList: RecyclerView = rootView.findViewById(R.id.basket_products_list)
            productsList.isNestedScrollingEnabled = false
            promoGroupsList = rootView.findViewById(R.id.basket_promo_groups_list_container)
            basketAdapter!!.setProducts(ArrayList<CartProduct>())
            basketAdapter!!.setPromoProduct(CartProduct())
            val recyclerItemDecoration = RecyclerItemDecoration(requireContext())
            productsList.layoutManager = LinearLayoutManager(requireContext())
            productsList.isNestedScrollingEnabled = true
            productsList.addItemDecoration(recyclerItemDecoration)
            productsList.adapter = basketAdapter
            presenter!!.loadProducts()
            promoGroupsList?.layoutManager = LinearLayoutManager(requireContext())
            promoGroupsList?.isNestedScrollingEnabled = true
            promoGroupsList?.addItemDecoration(recyclerItemDecoration)
            promoGroupsList?.adapter = promoBasketAdapter
            presenter!!.loadPromotionGroups()
            presenter!!.loadPaymentMethods(requireContext())
        }
    }

    /**
     * Clears the card field and shows the gift card subtotal in the total label.
     */
    override fun onGiftCardApplied(giftCardSubtotal: GiftCardSubtotal?) {
        if (isAdded && giftCardSubtotal != null) {
            giftCardEditText!!.setText("")
            totalValue!!.text = giftCardSubtotal.getDisplayAmount(false)
        }
    }

    override fun trackBasket(cartProducts: List<CartProduct>, cartPromotionGroups: List<CartProduct>, subTotal: String,
                             couponCode: String, currency: String) {
        AnalyticsTracker.getInstance().trackBasketView(requireContext(), cartProducts, cartPromotionGroups, subTotal, couponCode, currency)
    }

    /**
     * Shows the gift card row unless the amount is exactly "0.00"; it never hides the row.
     */
    override fun showGiftCardSubtotal(giftCardSubTotal: GiftCardSubtotal) {
        if (isAdded && giftCardSubTotal.getAmount() != "0.00") {
            giftCardValue!!.text = presenter!!.getGiftCardTotal()
            giftCardContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Needs showGiftCards to have created giftCardAdapter first. When nothing was applied and the
     * first entered card has a balance of exactly "0.00", an insufficient amount error is shown.
     */
    override fun showGiftCardsApplied(giftCardsApplied: List<AppliedGiftCard>, giftCards: List<GiftCard>) {
        if (isAdded) {
            giftCardAdapter!!.setItems(giftCardsApplied as MutableList<AppliedGiftCard>)
            if (giftCardsApplied.size == 0 && giftCards.size > 0 && giftCards[0].getCurrentBalance().getAmount() == "0.00") {
                showMessage(getStringOrEmpty(R.string.giftcard_insufficient_amount), true)
            }
        }
    }

    override fun showMessageResource(messageId: Int, isError: Boolean) {
        showMessage(getStringOrEmpty(messageId), isError)
    }

    override fun updateExpressDialog(state: Int) {
        expressPaymentDialog?.showPostcodeError(state)
    }

    override fun trackBasketEvent(eventId: Int) {
        AnalyticsTracker.getInstance().trackEvent(null, eventId, "Basket")
    }

    /**
     * This fragment is set as the target, and onPinEntered is its listener entry point.
     */
    private fun showGiftCardPinDialog(cardType: String?) {
        val giftCardPinDialog = GiftCardPinDialog()
        val bundle = Bundle()
        bundle.putString("cardtype", cardType)
        giftCardPinDialog.setArguments(bundle)
        giftCardPinDialog.setTargetFragment(this, 0)
        giftCardPinDialog.show(parentFragmentManager, "GiftCardPin")
    }

    /**
     * The card number is read from the field when the PIN arrives, so an edit made meanwhile is
     * the number that gets sent.
     */
    override fun onPinEntered(giftCardPin: String) {
        hideGiftCardKeyboard()
        applyGiftCard(giftCardEditText!!.text.toString(), giftCardPin)
    }

    private fun applyGiftCard(cardNumber: String, pin: String) {
        val giftCards: MutableList<GiftCardRequest> = ArrayList()
        giftCards.add(GiftCardRequest(cardNumber, pin))
        // An empty card number sends no gift cards at all
        if (cardNumber.length == 0) {
            giftCards.clear()
        }
        // The list holds one request for a non-empty number and none otherwise.
        presenter!!.applyGiftCards(requireContext(), giftCards)
    }

    /**
     * Configures the Afterpay SDK with the cart's currency code and a locale made of "en" and the
     * device country; a GB device gives en_GB. Nothing is configured when there is no cart, and
     * errors are recorded.
     */
    private fun setupPaymentSdk() {
        val cart = cartRepositoryClean.getPeekCartCopy()
        if (cart != null) {
            val currency = Currency.getInstance(cart.getTotal().getCurrency())
            val environment = if ("release" == "debug") AfterpayEnvironment.SANDBOX else AfterpayEnvironment.PRODUCTION

            try {
                // Use the currency code obtained from the Currency instance
                val currencyCode = currency.currencyCode
                Afterpay.setConfiguration("0", "0", currencyCode, Locale("en", Locale.getDefault().country), environment)
            } catch (e: Exception) {
                Diagnostics.recordException(e, true)
            }
        }
    }

    /**
     * Each callback acts only when the dialog reports payment method 29. The completion callback
     * first drops the reference, so later closeExpressDialog and showStoresForCollection calls do
     * nothing. A true action selects the chosen delivery method and store; false cancels the
     * express checkout.
     */
    private fun showExpressPaymentDialog(paymentType: Int) {
        expressPaymentDialog = ExpressPaymentCheckoutDialog(paymentType,
            { postCode: String, paymentMethod: Int ->
                if (paymentMethod == 29) {
                    presenter?.fetchShippingOptions(requireContext(), postCode)
                }
            },
            { postCode: String, paymentMethod: Int ->
                if (paymentMethod == 29) {
                    presenter?.fetchCollectionPoints(requireContext(), postCode)
                }
            },
            { action: Boolean, deliveryMethodID: String, storeID: String, paymentMethod: Int ->
                expressPaymentDialog = null
                if (paymentMethod == 29) {
                    if (action) {
                        presenter?.selectDeliveryMethod(requireContext(), deliveryMethodID, storeID, true)
                    } else {
                        presenter?.cancelExpressCheckout(requireContext(), false)
                    }
                }
            })
        expressPaymentDialog!!.show(requireActivity().supportFragmentManager, expressPaymentDialog?.tag)
    }

    /**
     * Starts the asynchronous readiness check, which decides the button's visibility. It then
     * stores the gateway and the gateway merchant id in the GooglePayHelper singleton, skipping
     * either one when it is null, and attaches the click listener.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        checkIsReadyToPay(paymentMethod)
        val tokenizationData = paymentMethod.getAdditionalData()
        val paymentToken = tokenizationData.getGateway()
        if (paymentToken != null) {
            GooglePayHelper.getInstance(customerRepository, cartRepositoryClean).setPaymentToken(paymentToken)
        }
        val paymentCardNonce = tokenizationData.getGatewayMerchantId()

        if (paymentCardNonce != null) {
            GooglePayHelper.getInstance(customerRepository, cartRepositoryClean).setPaymentNonce(paymentCardNonce)
        }
        googlePayButton!!.setOnClickListener { onGooglePayClicked() }
    }

    /**
     * Returns "" once the fragment is detached, so late presenter callbacks do not throw from
     * requireContext.
     */
    private fun getStringOrEmpty(id: Int): String {
        return if (isAdded) {
            AppUtils.getString8(requireContext(), id)
        } else ""
    }

    override fun clearPromoCode() {
        promoCodeEditText.setText("")
    }

    /**
     * Clearing the promo field sets promoCodeChanged, but onStop ignores an empty field, so
     * nothing is tracked.
     */
    private fun openUnlimitedActivity() {
        val intent = Intent(requireContext(), JDXUnlimitedActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        clearPromoCode()
    }

    /**
     * Spaces are removed before sending; " AB 12 " becomes "AB12". The cart's order number goes
     * with the code. Empty input shows the not entered message instead.
     */
    private fun applyPromoCode() {
        if (promoCodeEditText.text.toString().length > 0) {
            promoCodeText = promoCodeEditText.text.toString()
            promoCodeText = promoCodeText!!.replace(" ", "")
            if (presenter != null) {
                presenter!!.applyPromoCode(requireContext(), promoCodeText, CartHelper.getInstance().getOrderNumber(cartRepositoryClean.getPeekCartCopy()))
            }
        } else {
            showMessage(getStringOrEmpty(R.string.basket_detail_promo_code_not_entered_message), true)
        }
    }

    private fun onSecureCheckoutClicked() {
        presenter!!.onSecureCheckout(requireContext())
    }

    // 19 digits is a physical card, 10 to 18 digits an online card
    private fun validateGiftCardNumber() {
        if (giftCardEditText!!.length() == 19) {
            showGiftCardPinDialog(getStringOrEmpty(R.string.physical_card))
        } else if (giftCardEditText!!.length() >= 10 && giftCardEditText!!.length() < 19) {
            showGiftCardPinDialog(getStringOrEmpty(R.string.online_card))
        } else {
            showMessage(getStringOrEmpty(R.string.giftcard_not_recognised), false)
        }
        hideGiftCardKeyboard()
    }

    private fun onPayPalClicked() {
        presenter!!.startPayPalCheckout(requireContext())
    }

    /**
     * The SDK is configured before the dialog opens, so startClearPayExpressCheckout finds it set
     * up.
     */
    private fun onClearPayClicked() {
        setupPaymentSdk()
        showExpressPaymentDialog(29)
    }

    /**
     * RESULT_OK parses the checkout token from the result data and completes the checkout through
     * the presenter. RESULT_CANCELED shows the payment failed message. Any other result code is
     * ignored.
     */
    private fun handleWalletResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val checkoutToken = Afterpay.parseCheckoutSuccessResponse(data!!)
            presenter!!.completeClearPayCheckout(requireContext(), checkoutToken)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            showPaymentFailed()
        }
    }

    private fun onGooglePayClicked() {
        presenter!!.startGooglePay()
    }

    /**
     * Applies the enabled state stored by setCheckoutEnabled again, but leaves the label as it
     * was.
     */
    private fun restoreContinueButton() {
        if (isAdded) {
            continueButton!!.visibility = View.VISIBLE
            continueButton!!.background = requireContext().getDrawable(if (checkoutEnabled) R.color.primaryCTA else R.color.grey_disabled)
            continueButton!!.isEnabled = checkoutEnabled
        }
    }

    // The keyboard is taken as open when it covers more than a third of the screen
    private fun onGlobalLayoutChanged() {
        // Example: on a 2400 px display the threshold is 800, so a height difference of 900 counts
        // as an open keyboard and disables the continue button. When the keyboard closes, the
        // button is restored after 400 ms on a fresh Handler that onDestroyView does not cancel;
        // the isAdded check in restoreContinueButton covers that.
        if (isAdded) {
            val heightDiff = rootView.rootView.height - rootView.height
            val threshold = resources.displayMetrics.heightPixels / 3

            if (heightDiff > threshold) {
                keyboardVisible = true
                continueButton!!.visibility = View.VISIBLE
                continueButton!!.background = requireContext().getDrawable(R.color.grey_disabled)
                continueButton!!.isEnabled = false
            } else if (keyboardVisible) {
                keyboardVisible = false
                Handler(Looper.getMainLooper()).postDelayed({ restoreContinueButton() }, 400)
            }
        }
    }

    private fun hideGiftCardKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(giftCardEditText!!.windowToken, 0)
    }

    /**
     * Zeroing the count first makes setLoading(false) hide the overlay even while loads are still
     * counted.
     */
    private fun hideLoadingIndicator() {
        pendingLoads.set(0)
        setLoading(false)
    }

    /**
     * Passes the presenter's own logged-in state back to it; openCheckoutOrLogin receives the
     * outcome.
     */
    private fun onContinueClicked() {
        presenter!!.continueToCheckout(requireContext(), presenter!!.isCustomerLoggedIn())
    }
}
