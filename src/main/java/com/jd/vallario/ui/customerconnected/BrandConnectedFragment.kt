/*
 * Runs the screen that links a signed-in customer to a brand account, driven by the connection
 * state the view model publishes. Each state starts one step: Connected finishes the host and
 * opens search, NotLoggedIn launches the login screen, and LoggedInNotConnected opens the
 * authorization web view. Both launched screens report back through activity-result launchers, and
 * the view model then re-checks or completes authorization, which sends a new state. The host must
 * call setCallbacks before any observer or button can fire. The unlink dialog lists the cart items
 * that have the connected flag.
 */
package com.jd.vallario.ui.customerconnected

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import app.binding.BrandConnectedBindingBase
import app.binding.ConnectedUnlinkDialogBinding
import com.jd.vallario.ui.account.MyAccountActivity
import com.jd.vallario.ui.checkout.basket.BasketAdapter
import com.jd.vallario.ui.checkout.basket.FullfillmentVisibilityMode
import com.jd.vallario.ui.list.RecyclerItemDecoration
import com.jd.vallario.ui.modal.views.ModalActivity
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.commerce.CartHelper
import app.commerce.RepositoryFactory
import app.commerce.RequestContext
import dagger.hilt.android.AndroidEntryPoint
import dialog.Builder
import javax.inject.Inject
import app.navigation.Navigator
import app.order.CartItem
import snackbar.SnackbarHelper

@AndroidEntryPoint
class BrandConnectedFragment : Hilt_BrandConnectedFragment(),
    BasketAdapter.ModalPageListener,
    BasketAdapter.ProductDetailsListener {

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    @Inject
    lateinit var cartRepositoryClean: CartRepository

    /**
     * Assigned in onCreateView; the back callback reads it later, so it must not run before the
     * view exists.
     */
    private lateinit var fragmentBrandConnectedBinding: BrandConnectedBindingBase
    private var snackbar: SnackbarHelper? = null

    /**
     * These lateinit lambdas throw UninitializedPropertyAccessException if a LiveData event or
     * click arrives before setCallbacks has run.
     */
    private lateinit var onUpdateCart: () -> Unit
    private lateinit var onPrivacyPolicyClicked: () -> Unit
    private lateinit var onBenefitsClicked: () -> Unit

    private lateinit var brandConnectedViewModel: BrandConnectedViewModel

    companion object {
        /**
         * The fragment is created with no arguments, so the analytics block in onCreateView is
         * skipped unless the caller sets arguments itself.
         */
        fun newInstance(): BrandConnectedFragment {
            return BrandConnectedFragment()
        }
    }

    /**
     * The lambdas are plain fields and are not saved in a Bundle, so any new instance of the
     * fragment, including one the system recreates, needs this call again.
     */
    fun setCallbacks(
        onUpdateCart: () -> Unit,
        onPrivacyPolicyClicked: () -> Unit,
        onBenefitsClicked: () -> Unit
    ) {
        this.onUpdateCart = onUpdateCart
        this.onPrivacyPolicyClicked = onPrivacyPolicyClicked
        this.onBenefitsClicked = onBenefitsClicked
    }

    /**
     * Without the isAdded check, startActivity on a detached fragment throws
     * IllegalStateException, and context would be null.
     */
    override fun openModalPage(url: String) {
        if (isAdded) {
            startActivity(ModalActivity.newIntent(context, url))
        }
    }

    /**
     * Each subclass maps to exactly one branch of the connected-state observer in onCreateView.
     */
    sealed class ConnectedState {
        class NotLoggedIn : ConnectedState()
        /**
         * The observer joins the two fields as authorizationUrl + "&redirect_uri=" + redirectUrl,
         * so the authorization URL must already contain a query. For example, "A?x=1" with "R"
         * gives "A?x=1&redirect_uri=R".
         */
        class LoggedInNotConnected(val authorizationUrl: String, val redirectUrl: String) :
            ConnectedState()

        class Connected : ConnectedState()
    }

    /**
     * The launcher is registered as a property initializer so registration happens before the
     * fragment starts, as registerForActivityResult requires. Results other than RESULT_OK are
     * ignored.
     */
    private val authorizationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleAuthCode(result.data)
            }
        }

    /**
     * When login succeeds, the state is queried again, and the new value goes back through the
     * connected-state observer.
     */
    private val accountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                brandConnectedViewModel.refreshConnectionState(requireContext())
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        fragmentBrandConnectedBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_brand_connected, container, false);

        val customerOrderManagerClean =
            RepositoryFactory.createOrderManager(customerRepositoryClean)
        val cartManager = RepositoryFactory.createCartManager(cartRepositoryClean)

        val brandViewModelFactory = BrandViewModelFactory(customerOrderManagerClean, cartManager)
        // ViewModelProvider returns the existing view model on later view creations, so the
        // factory and its managers are only used for the first one.
        brandConnectedViewModel =
            ViewModelProvider(this, brandViewModelFactory).get(BrandConnectedViewModel::class.java)
        fragmentBrandConnectedBinding.viewModel = brandConnectedViewModel
        snackbar = SnackbarHelper(requireContext())

        var binder = resources.getString(R.string.connected_unlink_account)
        underlineText(binder, fragmentBrandConnectedBinding.titleText)

        var text = resources.getString(R.string.connected_member_privacy_policy)
        underlineText(text, fragmentBrandConnectedBinding.linkText)
        // Every observer here is bound to viewLifecycleOwner and is removed when the view is
        // destroyed, so recreating the view does not stack duplicate observers.
        brandConnectedViewModel.getDisconnectClick().observe(viewLifecycleOwner, {
            showUnlinkDialog()
        })
        brandConnectedViewModel.getProductsRemoved().observe(viewLifecycleOwner, {
            onUpdateCart()
        })
        brandConnectedViewModel.getConnectedState().observe(viewLifecycleOwner, {
            when (it) {
                is ConnectedState.Connected -> openSearch()
                is ConnectedState.NotLoggedIn -> {
                    val intent = Intent(requireContext(), MyAccountActivity::class.java)
                    // The login request is marked by this action string, and the result comes back
                    // through accountLauncher.
                    intent.action = "ACTION_REQUEST_CUSTOMER_LOGIN"
                    accountLauncher.launch(intent)
                }
                is ConnectedState.LoggedInNotConnected -> {
                    val intent =
                        Intent(requireContext(), NikeConnectedWebViewActivity::class.java)
                    authorizationLauncher.launch(
                        intent.putExtra(
                            "AUTHORIZATION_URL",
                            "${it.authorizationUrl}&redirect_uri=${it.redirectUrl}"
                        )
                    )
                }
            }
        })
        brandConnectedViewModel.getMessage().observe(viewLifecycleOwner, {
            snackbar?.showSnackbar(it, view, false, 0)
        })
        fragmentBrandConnectedBinding.secondaryButton.setOnClickListener {
            // The result of this request is not handled here. It arrives as a new value on
            // getConnectedState.
            brandConnectedViewModel.updateConnectedState(requireContext())
        }
        fragmentBrandConnectedBinding.primaryButton.setOnClickListener {
            onBenefitsClicked()
        }
        // The initial query runs once per view creation, and its outcome starts one of the three
        // state branches above.
        brandConnectedViewModel.refreshConnectionState(requireContext())
        arguments?.let {
            val params = it.getString("params")
            AnalyticsTracker.getInstance().setParams(params)
        }

        // The callback is enabled from the start and is tied to the view lifecycle, so it stops
        // intercepting back presses when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is ignored while the web view is still loading
                    if (!fragmentBrandConnectedBinding.loadingView.isVisible) {
                        requireActivity().finish()
                    }
                }
            })
        brandConnectedViewModel.getConnectClick().observe(viewLifecycleOwner, {
            onPrivacyPolicyClicked()
        })
        return fragmentBrandConnectedBinding.root
    }

    private fun handleAuthCode(intent: Intent?) {
        // A null intent or a missing "AuthCode" extra ends the call here without contacting the
        // view model.
        intent?.getStringExtra("AuthCode")
            ?.let {
                brandConnectedViewModel.handleAuthorization(
                    it,
                    requireContext(),
                    RequestContext(requireContext())
                )
            }
    }

    private fun openSearch() {
        // finish only schedules the activity's destruction, so the fragment is still attached when
        // requireContext is called below.
        activity?.finish()

        // This one-key JSON object is passed to the navigator as the search parameters.
        val searchParameters = "{\"nikeconnectexclusive\":\"1\"}"

        Navigator.getInstance().navigateTo(
            requireContext(),
            "SEARCH",
            "",
            searchParameters,
            false,
            null,
            null,
            null,
            customerRepositoryClean
        )
    }

    private fun underlineText(binder: String, text: TextView) {
        val spanString = SpannableString(binder)
        // The span covers the whole string, from 0 to its length, with no span flags.
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        text.text = spanString
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled by touching outside it and that lists
     * the connected items in the cart.
     */
    private fun showUnlinkDialog() {
        val unlinkModalBinding: ConnectedUnlinkDialogBinding =
            ConnectedUnlinkDialogBinding.inflate(LayoutInflater.from(requireActivity()))
        val builder = Builder(requireContext())
            .setCancelable(false)
            .setFullScreenModal(true)
            .setView(unlinkModalBinding.root)

        val alertDialog = builder.create()
        // A transparent window background means only the inflated layout is drawn.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val recyclerItemDecoration = RecyclerItemDecoration(context)

        val layoutManager = LinearLayoutManager(activity)
        unlinkModalBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(recyclerItemDecoration)
            setNestedScrollingEnabled(true)
        }
        val cartManager = RepositoryFactory.createCartManager(cartRepositoryClean)
        // The dialog reads a copy of the peeked cart, so building the list does not change the
        // cart itself.
        val cart = cartManager.getPeekCartCopy()
        val allCartProducts = CartHelper.getInstance().getCartProducts(cart)
        val disconnectItems: MutableList<CartItem> = mutableListOf()
        // Only products with the connected flag are listed. For example, a cart of three products
        // with one flagged gives a one-item list, which picks the unlink_sub_title branch below.
        allCartProducts.forEach {
            if (it.isNikeConnectedProduct) {
                disconnectItems.add(it)
            }
        }
        val fullfillmentVisibilityMode = FullfillmentVisibilityMode.POPUP
        // No cart item events listener is passed to the adapter.
        val cartItemEventsListener = null

        val cartItemAdapter = BasketAdapter(
            context,
            disconnectItems,
            cartItemEventsListener,
            false,
            false,
            -1,
            this,
            this,
            null,
            fullfillmentVisibilityMode
        )

        unlinkModalBinding.recyclerView.adapter = cartItemAdapter
        // The list starts hidden and is shown below only when there are connected items.
        unlinkModalBinding.recyclerView.setVisibility(View.GONE)

        // The unlink button only closes the dialog.
        unlinkModalBinding.unlinkButton.setOnClickListener(View.OnClickListener {
            alertDialog.dismiss()
        })
        unlinkModalBinding.cancelButton.setOnClickListener(View.OnClickListener {
            // The whole cart is passed here, not just the flagged items. Any removal is reported
            // through getProductsRemoved, which calls onUpdateCart.
            brandConnectedViewModel.checkCartProducts(allCartProducts, requireContext())
            alertDialog.dismiss()
        })

        if (disconnectItems.isNotEmpty()) {
            unlinkModalBinding.titleText.text = resources.getText(R.string.unlink_sub_title)
            // messageText is nullable in the generated binding, so the safe call skips layouts
            // that lack that view.
            unlinkModalBinding.messageText?.visibility = View.VISIBLE
            unlinkModalBinding.recyclerView.setVisibility(View.VISIBLE)
        } else {
            unlinkModalBinding.titleText.text = resources.getText(R.string.unlink_sub_description)
            unlinkModalBinding.messageText?.visibility = View.GONE
            unlinkModalBinding.recyclerView.setVisibility(View.GONE)
        }
        alertDialog.show()
    }

    override fun openProductDetails(label: String) {
    }
}
