/*
 * Shows the customer's account screen as cards (details, addresses, payment, jdxCard, returns,
 * wishlists, messages, klarnaInstoreCard) and serves as the View side of a presenter contract.
 * onCreateView inflates the layout, reads customerId from the arguments and asks the presenter to
 * load the account. The presenter then calls back through the setters below, most of which return
 * early once the fragment is detached. initViews binds the view fields those setters use and
 * routes taps to onClick, which opens screens through the AccountFragmentUpdateListener or the
 * Navigator. setPresenter must run before onCreateView, or no load starts there.
 */
package com.jd.vallario.ui.account.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import analytics.AnalyticsTracker;

import cart.CartManager;

import com.jd.vallario.ui.InfoDialogFragment;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import app.config2.FasciaConfig;

import customer.CustomerRepositoryImpl;

import auth.AuthHelper;

import image.ImageLoadListener;
import image.ImageLoader;

import java.text.DateFormat;
import java.util.Date;

import klarna.KlarnaInstoreRequest;

import app.log.Diagnostics;

import messages.UnreadMessages;

import app.model2.KlarnaInStoreToken;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;

import app.navigation.Navigator;

import app.util.AppUtils;

/**
 * Implements View.OnClickListener itself, so the one onClick handles every button registered in
 * initViews and setupMessagesCard.
 */
public class CustomerAccountFragment extends Hilt_CustomerAccountFragment implements ImageLoadListener, View.OnClickListener, CustomerAccountContract$View, ActionBarProperties {
    /**
     * Public so CustomerAccountFragment_MembersInjector can assign them directly.
     */
    public CartRepository cartRepository;
    public CustomerRepository customerRepository;
    /**
     * Most view fields stay null until initViews runs. connectedCard and connectedText are instead
     * looked up again on each showConnectedCard call.
     */
    private CardView connectedCard, wishlistsCard;
    private CardView jdxCard, paymentCard, detailsCard;
    private CustomTextView addressEditButton;
    private LinearLayout addressFields;
    private CustomTextView nameText;
    private CustomTextView emailText;
    private CustomTextView billingAddressText;
    private CustomTextView deliveryAddressText;
    private CustomTextView expiryDateText;
    private ImageView cardImage;
    private ImageView notEnrolledImage;
    /**
     * Set from the arguments in onCreateView and may be replaced in loadCustomer. Every screen
     * opened from onClick receives the current value.
     */
    private String customerId;
    private View rootView;
    private RelativeLayout retryLayout;
    private CustomTextView unreadBadge;
    /**
     * Taken from the host activity in onAttach when it implements the interface, or set through
     * setUpdateListener. Most uses check it for null first.
     */
    private AccountFragmentUpdateListener updateListener;
    private LoadingProgressView loadingView;
    private CustomTextView connectedText, myReturnsView;
    private CardView returnsCard;
    private CartManager cartSummary;
    private CardView klarnaInstoreCard;
    private CustomTextView klarnaRegisterBadge;
    private KlarnaInstoreUpdateListener klarnaListener;
    private CustomerAccountPresenter presenter;

    /**
     * The card is shown, the button gets a listener and the unread badge is checked only when
     * FasciaConfig has the message centre enabled. Otherwise all three are left untouched. This
     * runs on every onResume, so the badge is rechecked each time the screen returns.
     */
    private void setupMessagesCard() {
        TextView messagesViewButton = rootView.findViewById(R.id.messages_view_button);

        if (FasciaConfig.getInstance().isMessageCentreEnabled()) {
            CardView messagesCard = rootView.findViewById(R.id.messages_card);
            messagesCard.setVisibility(View.VISIBLE);
            messagesViewButton.setOnClickListener(this);
            initUnreadBadge();
        }
    }

    private void openUnlimitedActivity() {
        // Builds the intent from the application context. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing JDXUnlimitedActivity in the task forward and closes the activities above it,
        // rather than stacking a second copy.
        Intent unlimitedActivityIntent = new Intent(getActivity().getApplicationContext(),
                JDXUnlimitedActivity.class);
        unlimitedActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(unlimitedActivityIntent);
    }

    private void setUnreadBadgeVisible(boolean visible) {
        if (UnreadMessages.hasUnread()) {
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Stores customerId under the "customerId" key that onCreateView reads back. A null id is
     * stored as is, and onCreateView then starts no load.
     */
    public static CustomerAccountFragment newInstance(String customerId) {
        CustomerAccountFragment customerAccountFragment = new CustomerAccountFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        customerAccountFragment.setArguments(args);
        return customerAccountFragment;
    }

    /**
     * A fetch happens only when no customer is cached for the current customerId and a presenter
     * is set. In that case customerId is first replaced by the id the manager reports for this
     * context, and that id is fetched instead of the one from the arguments. With a cached
     * customer the call does nothing, so returning to the screen does not refetch.
     */
    private void loadCustomer() {
        CustomerRepositoryImpl customerManager = RepositoryFactory.createOrderManager(customerRepository);

        if (customerManager.getCachedCustomer(customerId) == null && presenter != null) {
            customerId = customerManager.getCustomerId(requireContext());
            presenter.fetchCustomer(getActivity().getApplicationContext(), customerId, new RequestContext(getActivity().getApplicationContext()));
        }
    }

    private void initUnreadBadge() {
        // The badge must be bound here before checkUnread can call setUnreadBadgeVisible with a
        // result.
        unreadBadge = rootView.findViewById(R.id.customer_account_unread_badge);
        UnreadMessages.checkUnread(this::setUnreadBadgeVisible);
    }

    @Override
    public void showWishlistsCard(boolean visible) {
        // Like most setters below, returns early once the fragment is no longer added to an
        // activity, so presenter callbacks arriving after detaching touch no view or resource.
        if (!isAdded()) return;
        if (visible) {
            wishlistsCard.setVisibility(View.VISIBLE);
        } else {
            wishlistsCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExpiryDateVisible(boolean visible) {
        if (!isAdded()) return;
        expiryDateText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConnectedCard(boolean visible) {
        // Looks the card and text up from rootView on every call instead of relying on initViews,
        // and reattaches the click listener each time. It therefore works before initViews has
        // run, as long as rootView exists.
        if (!isAdded()) return;
        connectedCard = rootView.findViewById(R.id.connected_card);
        connectedText = rootView.findViewById(R.id.connected_view_text);
        connectedText.setOnClickListener(view -> onConnectedTextClicked(view));
        if (visible) {
            connectedCard.setVisibility(View.VISIBLE);
        } else {
            connectedCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyReturns(final String url) {
        // A null or empty url hides the returns card and leaves any earlier listener in place. A
        // non-empty url shows the card and replaces the click listener. There is no isAdded check,
        // so returnsCard must already be bound by initViews.
        if (url == null || url.isEmpty()) {
            this.returnsCard.setVisibility(View.GONE);
            return;
        }

        this.returnsCard.setVisibility(View.VISIBLE);

        myReturnsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap, opens the captured url in a Custom Tab whose toolbar is tinted with
                // fascia_main_colour, reading resources and context at that moment.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                int toolbarColour = ResourcesCompat.getColor(getResources(), R.color.fascia_main_colour, null);
                CustomTabColorSchemeParams.Builder color = new CustomTabColorSchemeParams.Builder();
                color.setToolbarColor(toolbarColour);
                builder.setColorSchemeParams(1, color.build());
                CustomTabsIntent customTabs = builder.build();
                customTabs.launchUrl(requireContext(), Uri.parse(url));
            }
        });
    }

    @Override
    public void loadCardImage(String cardImageUrl, boolean customerEnrolled) {
        // Enrolled customers get the image in cardImage and others in notEnrolledImage. In both
        // cases the fragment itself is the load listener. Nothing happens when detached.
        if (isAdded()) {
            if (customerEnrolled) {
                ImageLoader.loadImage(
                        getActivity().getApplicationContext(),
                        cardImageUrl,
                        cardImage,
                        this);
            } else {
                ImageLoader.loadImage(
                        getActivity().getApplicationContext(),
                        cardImageUrl,
                        notEnrolledImage,
                        this);
            }
        }
    }

    @Override
    public void hideKlarnaInstoreCard() {
        if (!this.isAdded()) return;

        klarnaInstoreCard.setVisibility(View.GONE);
    }

    @Override
    public void setEmail(String email) {
        if (!this.isAdded()) return;
        emailText.setText(email);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            if (updateListener != null) {
                updateListener.setLoadingVisible(false);
            }
        }
    }

    @Override
    public void setAddresses(String billingAddressText, String deliveryAddressText) {
        if (!isAdded()) return;
        this.billingAddressText.setText(billingAddressText);
        this.deliveryAddressText.setText(deliveryAddressText);
    }

    @Override
    public void onAuthSuccess() {
        // Shows a toast and then hands on to the presenter with the same context. When detached,
        // neither happens.
        if (isAdded()) {
            Toast.makeText(requireContext(), "Auth successful", Toast.LENGTH_LONG).show();
            presenter.onAuthSucceeded(requireContext());
        }
    }

    @Override
    public void setPaymentCardVisible(boolean visible) {
        if (!isAdded()) return;
        paymentCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDetailsCardVisible(boolean visible) {
        if (!isAdded()) return;
        detailsCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean visible) {
        if (!isAdded()) return;
        // loadingView is bound in initViews, so a call before that is ignored instead of failing.
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        if (!isAdded()) return;
        if (updateListener != null) {
            // The fixed customer_details_error_text resource is the title and errorMessage is the
            // body. Without an updateListener the error is dropped.
            updateListener.showMessage(getResources().getString(R.string.customer_details_error_text), errorMessage);
        }
    }

    @Override
    public String formatExpiryDate(Date date, DateFormat dateFormat) {
        // Returns an empty string when detached, because getString needs a context. Otherwise
        // dateFormat renders the date and the result fills the placeholder in
        // jdx_unlimited_card_expiry_date_v2.
        if (!isAdded()) return "";
        return String.format(getString(R.string.jdx_unlimited_card_expiry_date_v2), dateFormat.format(date));
    }

    @Override
    public String getLocalizedName(int resId) {
        // resId is first mapped through AppUtils.getMessageResId, and that resource is read with
        // the application context. Detached calls yield an empty string.
        if (!isAdded()) return "";
        return AppUtils.getString8(getActivity().getApplicationContext(),
                AppUtils.getMessageResId(resId));
    }

    @Override
    public void finish() {
        // When detached, the outcome depends on the session. Logged out asks the host to refresh;
        // logged in asks for a login with customerRepository's id rather than the fragment's
        // customerId. When attached, it always asks for a refresh.
        if (!isAdded()) {
            // recheck isLoggedIn; detached, there is no context, so the session is asked directly
            if (!customerRepository.isLoggedIn()) {
                updateListener.onRefreshRequested();
                return;
            }
            updateListener.onLoginRequired(customerRepository.getCustomerId());
            return;
        }

        updateListener.onRefreshRequested();
    }

    @Override
    public void onKlarnaResult(KlarnaInStoreToken token) {
        // Ignored when detached or when no klarnaListener was set. Otherwise only the token's
        // value is passed on.
        if (!this.isAdded() || this.klarnaListener == null) return;

        this.klarnaListener.onStatusChanged(token.getValue());
    }

    @Override
    public void initViews() {
        addressEditButton = rootView.findViewById(R.id.address_card_edit);
        addressFields = rootView.findViewById(R.id.address_card_fields);
        TextView detailsEditButton = rootView.findViewById(R.id.details_card_edit);
        TextView paymentViewButton = rootView.findViewById(R.id.payment_card_view);
        TextView viewMyOrdersButton = rootView.findViewById(R.id.view_my_orders);
        TextView klarnaInstoreButton = rootView.findViewById(R.id.klarna_instore_button);
        Button retryButton = rootView.findViewById(R.id.button_retry);

        TextView wishlistsButton = rootView.findViewById(R.id.wishlists_button);

        loadingView = rootView.findViewById(R.id.login_spinner);
        detailsCard = rootView.findViewById(R.id.details_card);
        CardView addressCard = rootView.findViewById(R.id.address_card);
        nameText = rootView.findViewById(R.id.details_card_name);
        emailText = rootView.findViewById(R.id.details_card_email);
        billingAddressText = rootView.findViewById(R.id.address_card_billing_address_text);
        deliveryAddressText = rootView.findViewById(R.id.address_card_delivery_address_text);
        paymentCard = rootView.findViewById(R.id.payment_card);
        expiryDateText = rootView.findViewById(R.id.jdx_unlimited_card_expiry_date);
        cardImage = rootView.findViewById(R.id.jdx_unlimited_card_image);
        notEnrolledImage = rootView.findViewById(R.id.jdx_not_enrolled_image);
        jdxCard = rootView.findViewById(R.id.jdx_unlimited_card);
        retryLayout = rootView.findViewById(R.id.retry_layout);
        klarnaInstoreCard = rootView.findViewById(R.id.klarna_instore_card);
        klarnaRegisterBadge = rootView.findViewById(R.id.klarna_instore_register_badge);
        returnsCard = rootView.findViewById(R.id.cardView_my_returns);
        myReturnsView = rootView.findViewById(R.id.view_my_returns);
        wishlistsCard = rootView.findViewById(R.id.wishlists_card);

        detailsEditButton.setOnClickListener(this);
        addressEditButton.setOnClickListener(this);
        paymentViewButton.setOnClickListener(this);
        viewMyOrdersButton.setOnClickListener(this);
        klarnaInstoreButton.setOnClickListener(this);
        wishlistsButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        jdxCard.setOnClickListener(this);

        // Runs after the bindings, so a status reply can already reach klarnaRegisterBadge. This
        // call needs the presenter to be set.
        presenter.loadKlarnaInstoreStatus();
    }

    @Override
    public void onAttach(Context context) {
        // The host activity becomes the updateListener only when it implements
        // AccountFragmentUpdateListener. Otherwise the field keeps any value set through
        // setUpdateListener. A RuntimeException here is recorded with Diagnostics instead of
        // breaking the attach.
        super.onAttach(context);
        try {
            if (context instanceof AccountFragmentUpdateListener) {
                updateListener = (AccountFragmentUpdateListener) context;
            }
        } catch (RuntimeException e) {
            Diagnostics.recordException(e, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. Screens opened through updateListener receive a screen name
        // and customerId, and do nothing without a listener. Retry goes to the presenter with a
        // fresh RequestContext, while orders and wishlists go through Navigator.
        int id = view.getId();

        if (id == R.id.button_retry) {
            presenter.retry(getActivity().getApplicationContext(), customerId, new RequestContext(getActivity().getApplicationContext()));
        } else if (id == R.id.address_card_edit) {
            if (updateListener != null) {
                updateListener.openScreen("AddressBook", customerId);
            }
        } else if (id == R.id.details_card_edit) {
            if (updateListener != null) {
                updateListener.openScreen("CustomerDetails", customerId);
            }
        } else if (id == R.id.payment_card_view) {
            if (updateListener != null) {
                updateListener.openScreen("StoredCards", customerId);
            }
        } else if (id == R.id.view_my_orders) {
            Navigator.getInstance().openMyOrders(getActivity(), true, null); //go to myOrders screen
        } else if (id == R.id.klarna_instore_button) {
            // A default-constructed KlarnaInstoreRequest is built on each tap and handed to the
            // presenter with the current context.
            KlarnaInstoreRequest request = new KlarnaInstoreRequest();
            presenter.startKlarnaInstore(requireContext(), request);
        } else if (id == R.id.jdx_unlimited_card) {
            openUnlimitedActivity();
        } else if (id == R.id.wishlists_button) {
            Navigator.getInstance().openCustomPage(getContext(), "CUSTOM", "wishlist", null, false, null, null, null, customerRepository);
        } else if (id == R.id.messages_view_button) {
            if (updateListener != null) {
                updateListener.openScreen("MessageCenter", customerId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu lets onOptionsItemSelected receive the logout item. ACTION_USER_LOGIN
        // is broadcast on every creation, including re-creation after a configuration change.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AuthHelper.broadcastAction(requireContext(), "ACTION_USER_LOGIN");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before inflation from the injected cartRepository, so injection must already have
        // happened.
        cartSummary = RepositoryFactory.createCartManager(cartRepository);
        rootView = inflater.inflate(R.layout.fragment_customer_account, container, false);

        if (getArguments() != null) {
            customerId = getArguments().getString("customerId");
        }

        // Tablets lock toolbar scrolling and phones collapse the header state, and onDestroy
        // undoes both. Each step is skipped if no updateListener is attached yet.
        if (AppUtils.isTablet(getActivity())) {
            if (updateListener != null) {
                updateListener.setToolbarScrollEnabled(false);
            }
        } else {
            if (updateListener != null) {
                updateListener.onHeaderStateChanged(false);
            }
        }

        // Loading starts only if both presenter and customerId exist. A fragment without a
        // customerId leaves fetching to loadCustomer in onResume.
        if (presenter != null && customerId != null) {
            presenter.loadCustomerAccount(getActivity().getApplicationContext(), customerId, new RequestContext(getActivity().getApplicationContext()));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Toolbar scrolling is re-enabled on every device, while the header state is restored only
        // on phones, mirroring onCreateView. getActivity() must still be non-null here.
        super.onDestroy();
        if (updateListener != null) {
            updateListener.setToolbarScrollEnabled(true);
        }
        if (!AppUtils.isTablet(getActivity().getApplicationContext())) {
            if (updateListener != null) {
                updateListener.onHeaderStateChanged(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout asks the presenter first, if one is set, then broadcasts ACTION_USER_LOGOUT even
        // when no presenter is set. It returns true so the event goes no further.
        if (item.getItemId() == R.id.menu_logout) {

            if (presenter != null) presenter.logout(requireContext());

            AuthHelper.broadcastAction(requireContext(), "ACTION_USER_LOGOUT");

            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Runs each time the screen returns: fetch if not cached, re-evaluate the messages card
        // and badge, then record a screen view under this class's simple name.
        super.onResume();

        loadCustomer();

        setupMessagesCard();

        AnalyticsTracker.getInstance().trackScreen("Customer Account", this.getClass().getSimpleName());
    }

    @Override
    public void refreshKlarnaInstoreCard() {
        // Shows the card and asks the presenter for the status again. Detached calls do nothing.
        if (!this.isAdded()) return;
        klarnaInstoreCard.setVisibility(View.VISIBLE);
        this.presenter.loadKlarnaInstoreStatus();
    }

    @Override
    public void setRetryLayoutVisible(boolean visible) {
        if (!isAdded()) return;
        retryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExpiryDate(String expiryDate) {
        if (!isAdded()) return;
        expiryDateText.setText(expiryDate);
    }

    @Override
    public void onAuthFailed() {
        if (isAdded()) {
            Toast.makeText(requireContext(), "Auth failed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openKlarnaInstoreWelcome() {
        if (!isAdded()) return;
        if (updateListener != null) {
            updateListener.openScreen("klarnaInstoreWelcome", customerId);
        }
    }

    @Override
    public void setAddressCardExpanded(boolean expanded) {
        if (!isAdded()) return;
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) addressEditButton.getLayoutParams();
        if (!expanded) {
            addressFields.setVisibility(View.GONE);
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.ALIGN_BASELINE, R.id.address_card_header_text);
        } else {
            addressFields.setVisibility(View.VISIBLE);
            params.removeRule(RelativeLayout.ALIGN_BASELINE);
            params.addRule(RelativeLayout.BELOW, R.id.address_card_fields);
        }
        addressEditButton.setLayoutParams(params);
    }

    @Override
    public void setJdxCardVisible(boolean visible) {
        if (!isAdded()) return;
        jdxCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setName(String name) {
        if (!isAdded()) return;
        nameText.setText(name);
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        // Pairs with the menu_logout item handled in onOptionsItemSelected.
        return MainActivity.ActionBarType.LOGOUT;
    }

    @Override
    public String getTitle() {
        // getString needs an attached fragment, so this throws if called while detached.
        return getString(R.string.menu_account);
    }

    private void onConnectedTextClicked(View view) {
        Navigator.getInstance().openConnectedAccounts(requireContext(), "MyAccount");
    }

    @Override
    public void setKlarnaInstoreRegistered(boolean registered) {
        // Only the badge background changes, between the registered and not-registered drawables.
        // With no isAdded check, klarnaRegisterBadge must already be bound by initViews.
        this.klarnaRegisterBadge.setBackgroundResource(registered ?
                R.drawable.klarna_instore_registered :
                R.drawable.klarna_instore_not_registered);
    }

    @Override
    public void showKlarnaErrorDialog() {
        if (!isAdded()) return;
        // Shown through the child fragment manager, so the dialog belongs to this fragment, and
        // the class name serves as the tag.
        InfoDialogFragment dialog = new InfoDialogFragment(getString(R.string.klarna_error_dialog_message));
        dialog.show(getChildFragmentManager(), InfoDialogFragment.class.getName());
    }

    @Override
    public void showBiometricsGuide() {
        InfoDialogFragment dialog = new InfoDialogFragment(getString(R.string.enable_biometrics_guide));
        dialog.show(getChildFragmentManager(), InfoDialogFragment.class.getName());
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onReset() {
    }

    /**
     * Replaces any listener taken in onAttach. A later onAttach with an implementing host replaces
     * this one in turn.
     */
    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * klarnaListener has no other source, so onKlarnaResult stays silent until this is called.
     */
    public void setKlarnaListener(KlarnaInstoreUpdateListener listener) {
        this.klarnaListener = listener;
    }

    @Override
    public void setPresenter(CustomerAccountContract$Presenter presenter) {
        // Any contract presenter other than a CustomerAccountPresenter makes this cast throw
        // ClassCastException.
        this.presenter = ((CustomerAccountPresenter) presenter);
    }
}
