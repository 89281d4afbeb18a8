/*
 * Hosts the screens of the More tab in one child container, starting with the menu and swapping in
 * account, login, address, stored card, Klarna in-store and message centre screens as the user
 * moves on. Each screen is built with its presenter, given this holder as its listener, and
 * committed with replace onto the child back stack, after which the activity's action bar type is
 * set. The repositories those presenters share are assigned in onCreateView, so the loaders and
 * listener callbacks rely on the view having been created first. Login and account screens first
 * clear the whole back stack, while the other screens stack on top of what is showing. The action
 * bar title, type and hidden state are read from whichever child is in front, when it implements
 * ActionBarProperties.
 */
package com.jd.vallario.ui.navigationcontainers

import app.address.AddressManager
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks.ActivityCallback
import cart.CartManager
import cart.DeliveryRepository
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.MainActivity.ActionBarType
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.jd.vallario.ui.account.addressedit.AddressEditCallback
import com.jd.vallario.ui.account.addressedit.AddressEditFragment
import com.jd.vallario.ui.account.addressedit.AddressEditPresenter
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorFragment
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorPresenter
import com.jd.vallario.ui.account.addressmanager.AddressManagerPresenter
import com.jd.vallario.ui.account.addressmanager.AddressesFragment
import com.jd.vallario.ui.account.countryselector.CountrySelectorFragment
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment
import com.jd.vallario.ui.account.createaccount.CreateAccountPresenter
import com.jd.vallario.ui.account.customer.CustomerAccountFragment
import com.jd.vallario.ui.account.customer.CustomerAccountPresenter
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentPresenter
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpPresenter
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomeFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomePresenter
import com.jd.vallario.ui.account.details.CustomerDetailsFragment
import com.jd.vallario.ui.account.details.CustomerDetailsPresenter
import com.jd.vallario.ui.account.login.CustomerLoginFragment
import com.jd.vallario.ui.account.login.CustomerLoginFragment.LoginFragmentInteractionListener
import com.jd.vallario.ui.account.login.CustomerLoginPresenter
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment
import com.jd.vallario.ui.account.storedCards.StoredCardsPresenter
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.ui.messages.CustomMessageListFragment
import com.jd.vallario.ui.messages.MessageListListener
import com.jd.vallario.ui.moremenu.MoreMenuFragment
import com.jd.vallario.ui.moremenu.MoreMenuItemsListener
import com.jd.vallario.ui.moremenu.MoreMenuPresenter
import com.vallario.domain.repositories.AddressRepository
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import com.urbanairship.messagecenter.MessageFragment
import app.events.EventLogger
import app.config2.FasciaConfig
import app.config2.FeatureToggles
import content.ContentRepository
import klarna.counties.CountiesRepository2
import customer.CustomerRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import app.log.Diagnostics
import account.AccountDefaults
import javax.inject.Inject
import app.model2.Address2
import menu.MoreMenuRepository2
import network.HttpClientImpl
import app.checkout.PaymentPersistRepository
import app.checkout.PaymentRepository2
import app.checkout.PaymentPersistStore
import app.commerce.RepositoryFactory
import app.commerce.RequestContext
import app.session.Session
import app.util.ItemRegistry
import wishlist.WishListManager
import app.wishlist.WishListRemote
import app.wishlist.WishListStore

@AndroidEntryPoint
class MoreFragmentHolder :
    Hilt_MoreFragmentHolder(),
    LoginFragmentInteractionListener,
    KlarnaInstoreUpdateListener,
    AccountFragmentUpdateListener,
    MoreMenuItemsListener {

    /**
     * Assigned in onViewCreated; setLoadingVisible throws UninitializedPropertyAccessException if
     * it runs before then.
     */
    private lateinit var loadingProgress: LoadingProgressView
    /**
     * Hilt fills these injected fields when the fragment attaches, so they are ready by
     * onCreateView, which wraps them through RepositoryFactory and AddressManager.
     */
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository
    @Inject
    lateinit var cartRepositoryClean: CartRepository
    @Inject
    lateinit var cleanAddressRepository: AddressRepository
    private var rootView: View? = null
    /**
     * These four are rebuilt on every onCreateView; any loader or listener callback that uses them
     * before the first view creation throws UninitializedPropertyAccessException.
     */
    private lateinit var customerRepository: CustomerRepositoryImpl
    private lateinit var cartRepository: CartManager
    private lateinit var paymentsRepository: PaymentRepository2
    private lateinit var addressRepository: AddressManager
    /**
     * Null until onCreateView runs, and passed as it stands to the account presenter.
     */
    private var wishListHelper: WishListManager? = null
    /**
     * Tags for the two dialogs, used when they are shown through the child fragment manager.
     */
    private val addressLookupFragmentTag = "AddressLookupSelectorFragment"
    private val countrySelectorFragmentTag = "CountrySelectorFragment"
    private val unlimitedBannerTag = "jdx-unlimited-banner"
    /**
     * Created once with the holder and shared by both address edit paths; the other presenters get
     * a fresh logger from RepositoryFactory on each call.
     */
    private val dependencyProvider: EventLogger = RepositoryFactory.createEventLogger()
    /**
     * Shared by the create account and address edit presenters.
     */
    private val countiesRepository: CountiesRepository2 = RepositoryFactory.createTrackingManager()
    /**
     * Resolved through the Session singleton when the holder is constructed, and handed to the
     * account presenter.
     */
    private val contentRepository: ContentRepository =
        ContentRepository.getInstance(Session.getInstance())

    /**
     * Called from onCreateView, and does the same work when called again: listeners and a new
     * presenter are attached to the menu fragment each time.
     */
    fun loadMoreMenu() {
        // After recreation the child fragment manager has already restored the menu under its
        // class-name tag, so reusing it avoids stacking a second menu in the container.
        val existing = childFragmentManager.findFragmentByTag(MoreMenuFragment::class.java.name) as MoreMenuFragment?
        val fragment = existing ?: MoreMenuFragment()
        val repository = MoreMenuRepository2.getInstance(HttpClientImpl.getInstance())
        fragment.setMenuItemsListener(this)
        fragment.setAccountListener(this)
        MoreMenuPresenter(fragment, repository, FeatureToggles.getInstance())
        // Added, not replaced, and not put on the back stack, so popping back stack entries never
        // removes the menu. Added at once, under any screen already asked for (the message centre
        // of a launch intent).
        if (existing == null) {
            // commitNow runs the add at once, so the menu is in place before any screen requested
            // right after view creation is committed above it.
            childFragmentManager
                .beginTransaction()
                .add(moreMenuContainerId, fragment, MoreMenuFragment::class.java.name)
                .commitNow()
        }
    }

    /**
     * Shows the postcode lookup as a dialog; show commits the given transaction with the tag, and
     * nothing is put on the back stack.
     */
    private fun loadAddressLookupSelectorFrag() {
        val addressLookupSelectorFragment = AddressLookupSelectorFragment()
        val bundle = Bundle()
        bundle.putBoolean("currentLookingUpAddressPostcode", true)
        addressLookupSelectorFragment.arguments = bundle
        addressLookupSelectorFragment.setAddressEditCallback(
            object : AddressEditCallback {
                // AddressEditFragment.getInstance may give null, in which case the safe call skips
                // the refresh; otherwise onResume is called so the edit screen picks up the chosen
                // address.
                override fun onAddressSelected(address: Address2) {
                    val addresses = AddressEditFragment.getInstance()
                    addresses?.onResume()
                }
            }
        )
        AddressLookupSelectorPresenter(addressLookupSelectorFragment, addressRepository)
        addressLookupSelectorFragment.show(
            childFragmentManager.beginTransaction(),
            addressLookupFragmentTag
        )
    }

    /**
     * The id comes from openScreen's subScreenOnLoginSuccess argument and is passed to the
     * fragment's factory.
     */
    private fun loadAddressBook(customerId: String?) {
        val fragmentManager = childFragmentManager
        val fragment = AddressesFragment.newInstance(customerId)
        AddressManagerPresenter(RequestContext(activity), fragment, customerRepository)
        fragment.setAccountUpdateListener(this)
        // replace with addToBackStack(null) means back pops this entry and restores whatever was
        // in the container before, the menu when coming straight from it.
        fragmentManager.beginTransaction()
            .replace(moreMenuContainerId, fragment, "AddressBook")
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Builds its own managers from the injected repositories rather than using the ones assigned
     * in onCreateView.
     */
    private fun loadCreateAccount() {
        val fragmentManager = childFragmentManager
        val fragment = CreateAccountFragment()
        CreateAccountPresenter(
            fragment,
            RepositoryFactory.createOrderManager(customerRepositoryClean),
            AddressManager.create(cleanAddressRepository),
            RepositoryFactory.createEventLogger(),
            RepositoryFactory.createCartManager(cartRepositoryClean),
            ItemRegistry.getInstance(),
            countiesRepository
        )
        val bundle = Bundle()
        // The country code from FasciaConfig is passed under the DEFAULT_LOCALE key.
        bundle.putString(
            "DEFAULT_LOCALE",
            FasciaConfig.getInstance().getCountryCode()
        )
        fragment.arguments = bundle
        // The fragment instance is kept across configuration changes instead of being rebuilt from
        // its arguments.
        fragment.setRetainInstance(true)
        fragment.setAccountUpdateListener(this)
        fragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, fragment)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Like the address book, this takes the id from openScreen; it is the only loader here that
     * sets the MYACCOUNTDETAILS bar type.
     */
    private fun loadCustomerDetails(customerId: String?) {
        val customerDetailsFragment = CustomerDetailsFragment.newInstance(customerId)
        CustomerDetailsPresenter(
            RequestContext(this.context),
            customerDetailsFragment,
            customerRepository
        )
        customerDetailsFragment.setAccountUpdateListener(this)
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction()
            .replace(moreMenuContainerId, customerDetailsFragment, "CustomerDetails")
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.MYACCOUNTDETAILS)
    }

    /**
     * Same build as the AddressEditBasket branch of openSubScreen, except that the id comes from
     * openScreen.
     */
    private fun loadAddressEdit(customerId: String?) {
        val addressEditFragment = AddressEditFragment()
        val bundle = Bundle()
        bundle.putString("customerId", customerId)
        addressEditFragment.arguments = bundle
        AddressEditPresenter(
            addressEditFragment,
            customerRepository,
            addressRepository,
            dependencyProvider,
            countiesRepository
        )
        addressEditFragment.setAccountListener(this)
        childFragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, addressEditFragment)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Entry screen of the Klarna in-store flow; as its callback listener this holder receives
     * onStatusChanged, onDataChanged and onUpdateCompleted.
     */
    private fun loadKlarnaInstoreWelcome() {
        val fragmentManager = childFragmentManager
        val klarnaInstoreWelcome = KlarnaInstoreWelcomeFragment()
        KlarnaInstoreWelcomePresenter(
            klarnaInstoreWelcome,
            customerRepository,
            AnalyticsTracker.getInstance()
        )
        klarnaInstoreWelcome.setCallBackListener(this)
        fragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, klarnaInstoreWelcome)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * The listener forwards message events to the activity only when it is a MainActivity; for any
     * other activity those events are dropped.
     */
    private fun loadMessageCenter() {
        val fragmentManager = childFragmentManager
        val messageFragment = CustomMessageListFragment()
        messageFragment.setListener(
            object : MessageListListener {
                override fun onMessageOpened() {
                    val activity = activity
                    if (activity is MainActivity) {
                        activity.onMessagesLoaded()
                    }
                }

                override fun onLoginStateChanged(isLogin: Boolean) {
                    val activity = activity
                    if (activity is MainActivity) {
                        activity.onLoginStateChanged(isLogin)
                    }
                }

                // Opened messages go into the same container on the back stack, so back returns to
                // the list; updateActionBar treats a front MessageFragment on its own terms.
                override fun showMessage(fragment: Fragment) {
                    fragmentManager
                        .beginTransaction()
                        .replace(moreMenuContainerId, fragment)
                        .addToBackStack(null)
                        .commit()
                    activityCallback.setActionBarType(ActionBarType.EMPTY)
                }

                override fun onDestroyed() {
                    val activity = activity
                    if (activity is MainActivity) {
                        activity.onMessageCenterClosed()
                    }
                }
            }
        )
        fragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, messageFragment)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
        val activity = activity
        // Hands the list fragment to the activity, after the transaction has been queued.
        if (activity is MainActivity) {
            activity.setMessageListFragment(messageFragment)
        }
    }

    /**
     * Klarna callback that pushes the payment screen with the URL in its arguments; a null URL is
     * stored as it is.
     */
    override fun onStatusChanged(paymentUrl: String?) {
        val payInstoreFragment = KlarnaInstorePaymentFragment()
        val bundle = Bundle()
        bundle.putString(
            "KEY_PAYMENT_URL",
            paymentUrl
        )
        payInstoreFragment.arguments = bundle
        payInstoreFragment.setCallBackListener(this)
        KlarnaInstorePaymentPresenter(
            payInstoreFragment,
            AnalyticsTracker.getInstance(),
            RepositoryFactory.createOrderManager(customerRepositoryClean)
        )
        childFragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, payInstoreFragment)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Klarna callback that pushes the sign-up screen, passing the client token and session id
     * through its arguments.
     */
    override fun onDataChanged(clientToken: String?, sessionId: String?) {
        val signUpFragment = KlarnaInstoreSignUpFragment()
        KlarnaInstoreSignUpPresenter(signUpFragment, customerRepository, AnalyticsTracker.getInstance())
        val bundle = Bundle()
        bundle.putString("KEY_CLIENT_TOKEN", clientToken)
        bundle.putString("KEY_SESSION_ID", sessionId)
        signUpFragment.arguments = bundle
        signUpFragment.setCallBackListener(this)
        childFragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, signUpFragment)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Id from openScreen, as with the address book; the fragment is tagged StoredCards.
     */
    private fun loadStoredCards(customerId: String?) {
        val fragmentManager = childFragmentManager
        val fragment = StoredCardsFragment.newInstance(customerId)
        StoredCardsPresenter(fragment, customerRepository)
        fragment.setAccountUpdateListener(this)
        fragmentManager.beginTransaction()
            .replace(moreMenuContainerId, fragment, "StoredCards")
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Routes by login state: when logged in, the stored customer id is passed on to the account
     * screen; otherwise the login screen is shown. Uses customerRepository, so it needs
     * onCreateView to have run.
     */
    override fun onMenuItemSelected() {
        if (customerRepository.isLoggedIn(requireContext())) {
            onLoginRequired(customerRepository.getCustomerId(requireContext()))
        } else {
            onRefreshRequested()
        }
    }

    /**
     * The single container that every child screen here is added to or replaces.
     */
    override fun getMoreMenuContainerId(): Int {
        return R.id.more_menu_fragment_container
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_more_container
    }

    /**
     * popBackStackImmediate removes the front entry synchronously before the account screen is
     * built, so the later pop-all in onLoginRequired starts from the shortened stack.
     */
    override fun showError(subScreenOnLoginSuccess: String?) {
        childFragmentManager.popBackStackImmediate()
        onLoginRequired(subScreenOnLoginSuccess)
    }

    /**
     * Delegates to the front child when it implements ActionBarProperties; otherwise, or before
     * the holder is added, the fixed value below is returned.
     */
    override fun getActionBarTitleResId(): Int {
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(moreMenuContainerId)
            if (fragment is ActionBarProperties) {
                return fragment.getActionBarTitleResId()
            }
        }
        return 8
    }

    /**
     * Gives null unless the holder is both added and visible, so a hidden tab reports no bar type.
     */
    override fun getActionBarType(): ActionBarType? {
        if (isAdded && isVisible) {
            val fragment = childFragmentManager.findFragmentById(moreMenuContainerId)
            if (fragment is ActionBarProperties) {
                return fragment.getActionBarType()
            }
        }
        return null
    }

    /**
     * Names are compared ignoring case, and a name matching no branch does nothing. For the four
     * screens that take an id, subScreenOnLoginSuccess is used as the customer id.
     */
    override fun openScreen(fragmentName: String, subScreenOnLoginSuccess: String?) {
        when {
            fragmentName.equals("AddressBook", ignoreCase = true) -> {
                loadAddressBook(subScreenOnLoginSuccess)
            }

            fragmentName.equals("AddressEdit", ignoreCase = true) -> {
                loadAddressEdit(subScreenOnLoginSuccess)
            }

            fragmentName.equals("CustomerDetails", ignoreCase = true) -> {
                loadCustomerDetails(subScreenOnLoginSuccess)
            }

            fragmentName.equals("StoredCards", ignoreCase = true) -> {
                loadStoredCards(subScreenOnLoginSuccess)
            }

            fragmentName.equals("AddressLookUp", ignoreCase = true) -> {
                loadAddressLookupSelectorFrag()
            }

            fragmentName.equals("klarnaInstoreWelcome", ignoreCase = true) -> {
                loadKlarnaInstoreWelcome()
            }

            // This branch compares against the fully qualified class name, not a short screen
            // name.
            fragmentName.equals(CustomerAccountFragment::class.java.name, ignoreCase = true) -> {
                onLoginRequired(subScreenOnLoginSuccess)
            }

            fragmentName.equals("CreateAccount", ignoreCase = true) -> {
                loadCreateAccount()
            }

            fragmentName.equals("MessageCenter", ignoreCase = true) -> {
                loadMessageCenter()
            }
        }
    }

    // Shows the account screen for the stored customer, clearing the back stack
    override fun onLoginRequired(subScreenOnLoginSuccess: String?) {
        // Does nothing when the holder is not added, since requireContext and resources would
        // throw.
        if (isAdded) {
            // The account screen is built for the id read from customerRepository.
            val accountFragment =
                CustomerAccountFragment.newInstance(customerRepository.getCustomerId(requireContext()))
            accountFragment.setRetainInstance(true)
            accountFragment.setUpdateListener(this)
            accountFragment.setKlarnaListener(this)
            CustomerAccountPresenter(
                accountFragment,
                customerRepository,
                wishListHelper,
                contentRepository,
                cartRepository,
                RepositoryFactory.createEventLogger(),
                RepositoryFactory.createSessionManager(requireContext(), customerRepositoryClean),
                AccountDefaults,
                FeatureToggles.getInstance(),
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                resources.getBoolean(R.bool.show_expiry_on_loyalty_banner),
                FasciaConfig.getInstance()
            )
            if (childFragmentManager != null) {
                // Pops every back stack entry, leaving only the menu that was added without one.
                // Both the pop and the replace are queued on the same manager and run in order, so
                // a stack of AddressBook then CustomerDetails ends as one account entry, and back
                // returns to the menu.
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        moreMenuContainerId,
                        accountFragment,
                        CustomerAccountFragment::class.simpleName
                    )
                    .addToBackStack(null)
                    .commit()
            }
            // The LOGOUT bar type is set only while this holder is visible, so a hidden tab leaves
            // the activity's bar alone.
            if (activityCallback != null && isVisible) {
                activityCallback.setActionBarType(ActionBarType.LOGOUT)
            }
        }
    }

    override fun onLoginRequested(
        openMore: Boolean,
        screen: String?,
        subScreen: String?,
        isMyOffers: Boolean,
        isMessageCentre: Boolean,
        subScreenOnLoginSuccess: String?,
        subEventOnLoginSuccess: String?,
        messageAction: String?
    ) {
    }

    /**
     * If the context does not implement ActivityCallback the cast throws ClassCastException, a
     * RuntimeException, which is logged, and activityCallback keeps its earlier value;
     * setActivityCallback offers a second way to set it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activityCallback = context as ActivityCallback?
        } catch (e: RuntimeException) {
            Diagnostics.logException(e, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The repositories are assigned before loadMoreMenu, so callbacks from the menu can use
        // them.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        customerRepository = RepositoryFactory.createOrderManager(customerRepositoryClean)
        cartRepository = RepositoryFactory.createCartManager(cartRepositoryClean)
        paymentsRepository = RepositoryFactory.createCustomerPrefs(customerRepositoryClean)
        // The !! throws NullPointerException if AddressManager.create gives null, stopping view
        // creation.
        addressRepository = AddressManager.create(cleanAddressRepository)!!
        wishListHelper = WishListManager.create(
            requireContext(),
            WishListStore.getInstance(),
            WishListRemote.getInstance(activity, customerRepositoryClean),
            resources.getString(R.string.wish_list_on_device_name)
        )
        loadMoreMenu()
        return rootView
    }

    override fun onHeaderStateChanged(isAppBarExpanded: Boolean) {
    }

    /**
     * The cast requires a MainActivity and throws for any other activity; the rest runs only while
     * this holder is the activity's current fragment.
     */
    override fun onResume() {
        super.onResume()
        // checks if login page is showing
        if (isAdded) {
            val navigationActivity = requireActivity() as MainActivity
            if (navigationActivity.getCurrentFragment() is MoreFragmentHolder) {
                // The bar takes the title and type of the screen in front, as the other tabs' holders set it.
                updateActionBar()
                // If the login screen is in front, onMenuItemSelected checks the login state
                // again: a user who signed in meanwhile gets the account screen, otherwise the
                // login screen is rebuilt.
                if (childFragmentManager.findFragmentById(moreMenuContainerId) is CustomerLoginFragment) {
                    onMenuItemSelected()
                }
            }
        }
    }

    override fun setToolbarTitles(textType: String?, sizeType: String?) {
    }

    /**
     * The loading view is found here, after the layout exists; onRefreshRequested needs this step
     * to have run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingProgress = view.findViewById(R.id.loading_screen)
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    /**
     * Last Klarna callback, pushing the setup-complete screen on top of the back stack.
     */
    override fun onUpdateCompleted() {
        val requestPermissionFragment = KlarnaInstoreSetupCompleteFragment()
        requestPermissionFragment.setCallBackListener(this)
        childFragmentManager
            .beginTransaction()
            .replace(moreMenuContainerId, requestPermissionFragment)
            .addToBackStack(null)
            .commit()
        activityCallback.setActionBarType(ActionBarType.EMPTY)
    }

    /**
     * Shows the login screen: the loader is hidden, the back stack is cleared as in
     * onLoginRequired, and the login fragment becomes the only entry above the menu.
     */
    override fun onRefreshRequested() {

        if (isAdded) {

            setLoadingVisible(false)

            val loginFragment = CustomerLoginFragment.newInstance("loginScreenMyAccount", false)
            loginFragment.setInteractionListener(this)
            loginFragment.setAccountUpdateListener(this)
            CustomerLoginPresenter(
                loginFragment,
                customerRepository,
                cartRepository,
                paymentsRepository,
                RepositoryFactory.createEventLogger(),
                RepositoryFactory.createSessionManager(requireContext(), customerRepositoryClean),
                FasciaConfig.getInstance()
            )
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            childFragmentManager
                .beginTransaction()
                .replace(
                    moreMenuContainerId,
                    loginFragment,
                    CustomerLoginFragment::class.simpleName
                )
                .addToBackStack(null)
                .commit()

            // As in onLoginRequired, the bar type changes only while this holder is visible.
            if (activityCallback != null && isVisible) {
                activityCallback.setActionBarType(ActionBarType.DEFAULT)
            }
        }
    }

    override fun showMessage(message: String?, title: String?) {

    }

    /**
     * Tags are matched exactly, including case, unlike openScreen; any other tag does nothing.
     */
    override fun openSubScreen(subTag: String?, subScreenExtra: String?) {
        if (subTag == "AddressEditBasket") {
            val addressEditFragment = AddressEditFragment()

            val bundle = Bundle()
            // subScreenExtra is used as the customer id for the edit screen.
            bundle.putString("customerId", subScreenExtra)
            addressEditFragment.arguments = bundle

            AddressEditPresenter(
                addressEditFragment,
                customerRepository,
                addressRepository,
                dependencyProvider,
                countiesRepository
            )
            addressEditFragment.setAccountListener(this)
            childFragmentManager
                .beginTransaction()
                .replace(moreMenuContainerId, addressEditFragment)
                .addToBackStack(null)
                .commit()
            activityCallback.setActionBarType(ActionBarType.EMPTY)
        } else if (subTag == "CountrySelector") {
            val fragment = CountrySelectorFragment()
            // fromMyAccount is set before show, so the dialog is created with it already in place.
            fragment.fromMyAccount = true

            fragment.show(childFragmentManager.beginTransaction(), countrySelectorFragmentTag)
        }
    }

    /**
     * Returns true when the front child does not implement ActionBarProperties, which includes an
     * empty container.
     */
    override fun isActionBarHidden(): Boolean {
        val fragment = childFragmentManager.findFragmentById(moreMenuContainerId)
        if (fragment is ActionBarProperties) {
            return fragment.isActionBarHidden()
        }
        return true
    }

    override fun setAppBarExpanded(isAppBarExpanded: Boolean) {
    }

    /**
     * The branches are checked in order, so a MessageFragment in front always gets the
     * message-list title, EMPTY type and hidden logo; when the front child matches neither branch
     * the bar is left as the super call set it.
     */
    override fun updateActionBar() {
        super.updateActionBar()
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(moreMenuContainerId)
            when (fragment) {
                is MessageFragment -> {
                    activityCallback.setToolbarTitles(CustomMessageListFragment.getCurrentTitle())
                    activityCallback.setActionBarType(ActionBarType.EMPTY)
                    activityCallback.setLogoVisibility(View.GONE)
                }
                is ActionBarProperties -> {
                    activityCallback.setActionBarType(fragment.getActionBarType())
                    activityCallback.setToolbarTitles(fragment.getTitle())
                    activityCallback.setLogoVisibility(fragment.getActionBarTitleResId())
                }
            }
        }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        loadingProgress.isVisible = isVisible
    }

    /**
     * Null when the holder is not added or the front child does not implement ActionBarProperties.
     */
    override fun getTitle(): String? {
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(moreMenuContainerId)
            if (fragment is ActionBarProperties) {
                return fragment.getTitle()
            }
        }
        return null
    }

    override fun setToolbarScrollEnabled(isEnabled: Boolean) {
    }

    override fun getTitleResId(): Int {
        return 0
    }

    /**
     * Lets the activity set or clear the callback directly, besides the cast in onAttach.
     */
    override fun setActivityCallback(listener: ActivityCallback?) {
        this.activityCallback = listener
    }
}
