/*
 * Hosts the account tab by swapping screens into one child container, starting from the login
 * screen or the customer account screen depending on whether accountSession reports a logged-in
 * customer. onCreateView builds the shared managers from the three injected repositories. The show
 * methods, the openScreen and openSubScreen routers and the Instore listener callbacks each build
 * a screen fragment, give it a presenter made from those managers and replace the container,
 * mostly pushing onto the back stack. onLoginRequired and onRefreshRequested instead reset the
 * container to a root screen. The action-bar type and title follow the visible child through
 * ActionBarProperties, while most screen pushes set a fixed type on hostActivity.
 */
package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.account.addressedit.AddressEditCallback;
import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressedit.AddressEditPresenter;
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorFragment;
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressManagerPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.jd.vallario.ui.account.countryselector.CountrySelectorFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountPresenter;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomeFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomePresenter;
import com.jd.vallario.ui.account.details.CustomerDetailsFragment;
import com.jd.vallario.ui.account.details.CustomerDetailsPresenter;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment;
import com.jd.vallario.ui.account.storedCards.StoredCardsPresenter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.jd.vallario.ui.messages.MessageListListener;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import account.AccountDefaults;
import analytics.AnalyticsTracker;
import app.address.AddressManager;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentRepository2;
import app.checkout.PaymentPersistStore;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.log.Diagnostics;
import app.model2.Address2;
import app.util.ItemRegistry;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import cart.CartManager;
import content.ContentRepository;
import customer.CustomerRepositoryImpl;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import host.ActionBarHost;
import app.session.Session;
import app.events.EventLogger;

/**
 * Hilt_AccountFragmentHolder.onAttach injects the three repositories, and it runs as the super
 * call at the start of this class's onAttach, so they are set before onCreateView uses them. The
 * holder also acts as the listener for its child screens' navigation, Instore and login events.
 */
public class AccountFragmentHolder extends Hilt_AccountFragmentHolder implements AccountFragmentUpdateListener, KlarnaInstoreUpdateListener, CustomerLoginFragment.LoginFragmentInteractionListener
{
    /**
     * The three repository fields are public because AccountFragmentHolder_MembersInjector assigns
     * them directly; they stay null until the first attach.
     */
    @Inject
    public CustomerRepository customerRepository;
    @Inject
    public AddressRepository addressRepository;
    @Inject
    public CartRepository cartRepository;

    private View rootView;
    /**
     * Assigned in onViewCreated from R.id.loading_screen, so setLoadingVisible can only be used
     * once the view exists.
     */
    protected LoadingProgressView loadingProgressView;

    /**
     * The five managers below are rebuilt in each onCreateView from the injected repositories and
     * handed to the child screens' presenters. onViewCreated reads accountSession, which works
     * because the fragment lifecycle runs onCreateView first.
     */
    private CustomerRepositoryImpl accountSession;
    private CartManager cartSession;
    private WishListManager wishListManager;
    private AddressManager addressEditor;
    private PaymentRepository2 accountStore;
    /**
     * Built when the holder is constructed from the Session singleton, unlike the managers above;
     * it is passed to each CustomerAccountPresenter.
     */
    private ContentRepository localeProvider = ContentRepository.create(Session.getInstance());
    /**
     * A single EventLogger kept for the holder's life and shared by every AddressEditPresenter;
     * the other presenters get a new one from RepositoryFactory.createEventLogger.
     */
    private EventLogger disposables = RepositoryFactory.createEventLogger();

    /**
     * The child container every screen is placed in; onStatusChanged and onDataChanged name
     * R.id.my_account_fragment_container directly, which is the same id.
     */
    @Override
    public int getContainerId() {
        return R.id.my_account_fragment_container;
    }

    @Override
    public void setListener(ActionBarHost listener) {
        hostActivity = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the attaching context is not an ActionBarHost the cast throws; the RuntimeException
        // goes to Diagnostics.recordException2 and hostActivity keeps whatever setListener last
        // gave it.
        try
        {
            hostActivity = (ActionBarHost)context;
        }
        catch(RuntimeException ex)
        {
            Diagnostics.recordException2(ex, true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The managers are created after the superclass builds the view. When the view is
        // destroyed and created again, for example on returning to the tab, the fields are
        // replaced with new instances.
        rootView  = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        addressEditor = AddressManager.create(addressRepository);
        accountSession = RepositoryFactory.createOrderManager(customerRepository);
        cartSession = RepositoryFactory.createCartManager(cartRepository);
        accountStore = RepositoryFactory.createCustomerPrefs(customerRepository);
        wishListManager = WishListManager.create(requireContext(), WishListStore.getInstance(),
                WishListRemote.getInstance(getActivity(), customerRepository),
                getResources().getString(R.string.wish_list_on_device_name));
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Acts only when MainActivity reports this holder as its current tab, so a resume while
        // another tab is in front does nothing. The hosting activity must be a MainActivity for
        // this cast.
        if(((MainActivity)getActivity()).getCurrentFragment() instanceof AccountFragmentHolder)
        {
            onTabResumed();
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
            // A new order manager is built here rather than reading the accountSession field. If
            // the login screen is still in the container but a customer is now logged in, the
            // holder switches to the account screen.
            CustomerRepositoryImpl accountSession = RepositoryFactory.createOrderManager(customerRepository);
            if(currentFragment instanceof CustomerLoginFragment && accountSession.isLoggedIn(getContext())) {
                onLoginRequired(accountSession.getCustomerId(requireContext()));
            }

            // Runs after any switch, so the host's bar is updated from whatever child the
            // container now holds.
            refreshActionBar();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before the branch below, because onRefreshRequested calls
        // setLoadingVisible, which uses this view.
        loadingProgressView = view.findViewById(R.id.loading_screen);

        // An empty container means first creation. After a recreation the FragmentManager restores
        // the previous child, and it is left in place. A logged-in customer starts on the account
        // screen; anyone else starts on the login screen.
        if(getChildFragmentManager().findFragmentById(getContainerId()) == null) {
            if(accountSession.isLoggedIn(getContext())) {
                onLoginRequired(accountSession.getCustomerId(requireContext()));
            } else {
                onRefreshRequested();
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Delegates to the visible child when it implements ActionBarProperties, whose default
        // answer is true. Any other child, or an empty container, also gives true.
        Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
        if(fragment instanceof ActionBarProperties) {
            return ((ActionBarProperties) fragment).handleBackPressed();
        }

        return true;
    }

    @Override
    public int getActionBarFlags() {
        // A fixed value that is not delegated to the child screen, unlike getActionBarType and
        // getTitle.
        return 8;
    }

    /**
     * The header, toolbar-title, scroll and app-bar callbacks are ignored here. The bar is driven
     * through refreshActionBar and direct setActionBarType calls instead.
     */
    @Override
    public void onHeaderStateChanged(boolean shown) {

    }

    @Override
    public void setToolbarTitles(String largeTitle, String smallTitle) {

    }

    @Override
    public void setToolbarScrollEnabled(boolean scrollEnabled) {

    }

    @Override
    public void setAppBarExpanded(boolean expanded) {

    }

    //region AccountFragmentUpdateListener
    @Override
    public void onLoginRequested(boolean newUser,
                                 String email,
                                 String password, boolean saveCredentials, boolean loginToAutosignIn,
                                 String firstName,
                                 String lastName,
                                 String phone) {
        // do nothing
    }

    @Override
    public void openScreen(String screen, String selectedId) {
        // Routes by case-insensitive name, so "addressbook" still reaches showAddressBook, and a
        // name that matches no branch does nothing. screen must be non-null. selectedId is passed
        // as the customer id for the address book, address edit and details screens and as the
        // selection for stored cards. It is not passed on for the lookup, Instore welcome,
        // create-account and message-center routes.
        if(screen.equalsIgnoreCase("AddressBook")) {
            showAddressBook(selectedId);
        }
        else if (screen.equalsIgnoreCase("AddressEdit")){
            showAddressEdit(selectedId);
        }
        else if(screen.equalsIgnoreCase("CustomerDetails")) {
            showCustomerDetails(selectedId);
        }
        else if(screen.equalsIgnoreCase("StoredCards")) {
            showStoredCards(selectedId);
        }
        else if (screen.equalsIgnoreCase("AddressLookUp")){
            showAddressLookup();
        }
        //region Klarna
        else if (screen.equalsIgnoreCase("klarnaInstoreWelcome")){
            showKlarnaWelcome();
        }
        // end region
        else if (screen.equalsIgnoreCase(CustomerAccountFragment.class.getName())){
            onLoginRequired(selectedId);
        }
        else if (screen.equalsIgnoreCase("CreateAccount")){
            showCreateAccount();
        }
        else if(screen.equalsIgnoreCase("MessageCenter")) {
            showMessageCenter();
        }
    }

    @Override
    public void openSubScreen(String screen, String screenId) {
        // Unlike openScreen, this switch matches exactly, so "addresseditbasket" falls through to
        // the default and does nothing.
        switch(screen) {
            // Follows the same steps as showAddressEdit: screenId becomes the "customerId"
            // argument, the screen is pushed onto the back stack and the bar is set to EMPTY.
            case "AddressEditBasket":
                AddressEditFragment detailsFragment = new AddressEditFragment();

                Bundle arguments = new Bundle();
                arguments.putString("customerId", screenId);
                detailsFragment.setArguments(arguments);

                AddressEditPresenter presenter = new AddressEditPresenter(
                        detailsFragment, accountSession, addressEditor, disposables,
                        RepositoryFactory.createTrackingManager());
                detailsFragment.setAccountListener(this);

                getChildFragmentManager()
                    .beginTransaction()
                    .replace(getContainerId(), detailsFragment)
                    .addToBackStack(null)
                    .commit();
                hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
                break;

            case "CountrySelector":
                CountrySelectorFragment countrySelectorFragment = new CountrySelectorFragment();
                // The flag is set before showing. The selector is added through its own show call
                // on a new child transaction with a tag, so it does not replace the container
                // content.
                countrySelectorFragment.openedFromAccount = true;
                countrySelectorFragment.show(getChildFragmentManager().beginTransaction(), "CountrySelectorFragment");
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoginRequired(String customerId) {
        // Skipped while the holder is detached, because requireContext and the child
        // FragmentManager need an attached fragment.
        if(isAdded()) {
            // The customer id for the new screen is read from accountSession. The fragment is
            // retained across configuration changes and reports back to this holder for both
            // account and Instore events.
            CustomerAccountFragment accountsFragment = CustomerAccountFragment.newInstance(accountSession.getCustomerId(getContext()));
            accountsFragment.setRetainInstance(true);
            accountsFragment.setUpdateListener(this);
            accountsFragment.setKlarnaListener(this);

            if(getChildFragmentManager() != null) {
                // Pops every back-stack entry and then replaces the container without
                // addToBackStack, so the account screen becomes the bottom of the stack. For
                // example, login followed by a pushed create-account screen leaves only the
                // account screen, and Back cannot return to either.
                getChildFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction accountsFragmentTransaction = getChildFragmentManager().beginTransaction();
                accountsFragmentTransaction.replace(getContainerId(), accountsFragment).commit();
            }

            // The presenter receives the new screen, the shared managers, several singletons and
            // the show_expiry_on_loyalty_banner resource flag.
            CustomerAccountPresenter accountPresenter =
                new CustomerAccountPresenter(accountsFragment, accountSession, wishListManager, localeProvider,
                                             cartSession, RepositoryFactory.createEventLogger(),
                                             RepositoryFactory.createSessionManager(requireContext(), customerRepository),
                                             AccountDefaults.INSTANCE,
                                             FeatureToggles.getInstance(),
                                             PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()), getResources().getBoolean(R.bool.show_expiry_on_loyalty_banner),
                                             FasciaConfig.getInstance()
                );

            // LOGOUT is set only when a host is known and the holder is visible, so a background
            // tab leaves the host's bar unchanged.
            if(hostActivity != null && isVisible()) {
                hostActivity.setActionBarType(MainActivity.ActionBarType.LOGOUT);
            }
        }
    }
    //endregion

    public void refreshActionBar() {
        // Copies the visible child's type and title to the host; both are null when the child does
        // not implement ActionBarProperties. Nothing happens while the holder is hidden, and
        // hostActivity must be set whenever it is visible.
        if(isVisible()) {
            hostActivity.setActionBarType(getActionBarType());
            hostActivity.setTitleText(getTitle());
        }
    }

    private void bringLoadingToFront() {
        loadingProgressView.bringToFront();
    }

    private void showAddressEdit(String customerId) {
        // Pushes the address edit screen for customerId onto the back stack. The presenter shares
        // accountSession, addressEditor and disposables with the other address screens.
        AddressEditFragment detailsFragment = new AddressEditFragment();

        Bundle arguments = new Bundle();
        arguments.putString("customerId", customerId);
        detailsFragment.setArguments(arguments);

        AddressEditPresenter presenter = new AddressEditPresenter(
                detailsFragment, accountSession, addressEditor, disposables,
                RepositoryFactory.createTrackingManager());
        detailsFragment.setAccountListener(this);

        getChildFragmentManager()
            .beginTransaction()
            .replace(getContainerId(), detailsFragment)
            .addToBackStack(null)
            .commit();
        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    private void showAddressBook(String customerId) {
        FragmentManager fragmentManager = getChildFragmentManager();

        // The addresses screen is tagged "AddressBook" in the container, and its presenter gets a
        // RequestContext built from the activity.
        AddressesFragment addressesFragment = AddressesFragment.newInstance(customerId);

        AddressManagerPresenter addressManagerPresenter =
                new AddressManagerPresenter(new RequestContext(getActivity()), addressesFragment,
                        accountSession);
        addressesFragment.setAccountUpdateListener(this);

        fragmentManager.beginTransaction()
                .replace(getContainerId(), addressesFragment, "AddressBook")
                .addToBackStack(null)
                .commit();
        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }
    
    private void showCreateAccount() {
        FragmentManager fragmentManager = getChildFragmentManager();

        CreateAccountFragment createAccountFragment = new CreateAccountFragment();

        // Unlike the other screens, this presenter gets newly created managers instead of the
        // holder's fields.
        CreateAccountPresenter createPresenter = new CreateAccountPresenter(
            createAccountFragment, RepositoryFactory.createOrderManager(customerRepository),
            AddressManager.create(addressRepository),
            RepositoryFactory.createEventLogger(), RepositoryFactory.createCartManager(cartRepository),
            ItemRegistry.getInstance(),
            RepositoryFactory.createTrackingManager());

        Bundle arguments = new Bundle();
        // The country code from FasciaConfig is passed under "DEFAULT_LOCALE". The fragment is
        // retained across configuration changes.
        arguments.putString("DEFAULT_LOCALE", FasciaConfig.getInstance().getCountryCode());
        createAccountFragment.setArguments(arguments);
        createAccountFragment.setRetainInstance(true);
        createAccountFragment.setAccountUpdateListener(this);

        fragmentManager.beginTransaction()
            .replace(getContainerId(), createAccountFragment)
            .addToBackStack(null)
            .commit();
        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    private void showCustomerDetails(String customerId) {
        CustomerDetailsFragment customerDetailsFragment = CustomerDetailsFragment.newInstance(customerId);
        CustomerDetailsPresenter customerDetailsPresenter = 
            new CustomerDetailsPresenter(new RequestContext(getContext()), customerDetailsFragment,
                                         accountSession);
        customerDetailsFragment.setAccountUpdateListener(this);

        getChildFragmentManager()
            .beginTransaction()
            .replace(getContainerId(), customerDetailsFragment, "CustomerDetails")
            .addToBackStack(null)
            .commit();

        // This is the only pushed screen that sets the MYACCOUNTDETAILS bar; the others set EMPTY.
        hostActivity.setActionBarType(MainActivity.ActionBarType.MYACCOUNTDETAILS);
    }

    private void showStoredCards(String selectedId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        
        // selectedId is passed to newInstance, and the screen is tagged "StoredCards".
        StoredCardsFragment storedCardsFragment = StoredCardsFragment.newInstance(selectedId);
        StoredCardsPresenter storedCardsPresenter = new StoredCardsPresenter(storedCardsFragment, accountSession);
        storedCardsFragment.setAccountUpdateListener(this);
        
        fragmentManager.beginTransaction()
            .replace(getContainerId(), storedCardsFragment, "StoredCards")
            .addToBackStack(null)
            .commit();
        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    private void showAddressLookup() {
        // The postcode lookup is shown through the fragment's own show call rather than placed in
        // the container. Its "currentLookingUpAddressPostcode" argument is set to true.
        AddressLookupSelectorFragment fragment = new AddressLookupSelectorFragment();
        Bundle args = new Bundle();
        args.putBoolean("currentLookingUpAddressPostcode", true);
        fragment.setArguments(args);

        fragment.setAddressEditCallback(new AddressEditCallback() {
            @Override
            public void onAddressSelected(Address2 address2) {
                // When an address is selected, onResume is run again on the AddressEditFragment
                // returned by getInstance; if that returns null, nothing happens.
                AddressEditFragment addressEditFragment = AddressEditFragment.getInstance();
                if (addressEditFragment != null) {
                    addressEditFragment.onResume();
                }
            }
        });
        AddressLookupSelectorPresenter presenter =
            new AddressLookupSelectorPresenter(fragment, addressEditor);

        fragment.show(getChildFragmentManager().beginTransaction(), "AddressLookupSelectorFragment");
    }

    // start region Klarna
    private void showKlarnaWelcome() {
        // Starts the Instore screens. The holder registers itself through setCallBackListener on
        // each Instore screen, and onStatusChanged, onDataChanged and onUpdateCompleted each push
        // another Instore screen onto the same back stack, so Back walks the chain in reverse.
        FragmentManager fragmentManager = getChildFragmentManager();

        KlarnaInstoreWelcomeFragment klarnaInstoreWelcomeFragment = new KlarnaInstoreWelcomeFragment();
        KlarnaInstoreWelcomePresenter welcomePresenter =
                new KlarnaInstoreWelcomePresenter(klarnaInstoreWelcomeFragment, accountSession,
                        AnalyticsTracker.getInstance() );
        klarnaInstoreWelcomeFragment.setCallBackListener(this);
        fragmentManager.beginTransaction()
                .replace(getContainerId(), klarnaInstoreWelcomeFragment)
                .addToBackStack(null)
                .commit();
        hostActivity.setActionBarType( MainActivity.ActionBarType.EMPTY );
    }

    @Override
    public void onStatusChanged(String clientToken) {
        // The clientToken argument is stored under "KEY_PAYMENT_URL". The payment presenter gets a
        // new order manager rather than accountSession.
        KlarnaInstorePaymentFragment klarnaInstorePaymentFragment = new KlarnaInstorePaymentFragment();
        Bundle data = new Bundle();
        data.putString("KEY_PAYMENT_URL", clientToken);
        klarnaInstorePaymentFragment.setArguments(data);
        klarnaInstorePaymentFragment.setCallBackListener(this);
        KlarnaInstorePaymentPresenter paymentPresenter = new KlarnaInstorePaymentPresenter(klarnaInstorePaymentFragment,
                AnalyticsTracker.getInstance(), RepositoryFactory.createOrderManager(customerRepository));

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.my_account_fragment_container, klarnaInstorePaymentFragment)
                .addToBackStack(null)
                .commit();

        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    @Override
    public void onDataChanged(String clientToken, String sessionId) {
        KlarnaInstoreSignUpFragment klarnaInstoreSignUpFragment = new KlarnaInstoreSignUpFragment();
        KlarnaInstoreSignUpPresenter signUpPresenter =
                new KlarnaInstoreSignUpPresenter(klarnaInstoreSignUpFragment, accountSession,
                        AnalyticsTracker.getInstance() );
        // Both values go into the fragment's arguments under "KEY_CLIENT_TOKEN" and
        // "KEY_SESSION_ID". The sign-up presenter uses the shared accountSession.
        Bundle data = new Bundle();
        data.putString("KEY_CLIENT_TOKEN", clientToken);
        data.putString("KEY_SESSION_ID", sessionId);
        klarnaInstoreSignUpFragment.setArguments(data);
        klarnaInstoreSignUpFragment.setCallBackListener(this);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.my_account_fragment_container, klarnaInstoreSignUpFragment)
                .addToBackStack(null)
                .commit();

        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    @Override
    public void onUpdateCompleted() {
        // The setup-complete screen gets no presenter, only this holder as its callback listener.
        KlarnaInstoreSetupCompleteFragment klarnaInstoreSetupCompleteFragment =
                new KlarnaInstoreSetupCompleteFragment();
        klarnaInstoreSetupCompleteFragment.setCallBackListener( this );
        getChildFragmentManager()
                .beginTransaction()
                .replace(getContainerId(), klarnaInstoreSetupCompleteFragment)
                .addToBackStack(null)
                .commit();
        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }
    // end region

    @Override
    public String getTitle() {
        // Returns null while detached or when the visible child does not implement
        // ActionBarProperties. BrandsFragmentHolder falls back to a string in that case instead.
        if(isAdded()) {
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
            if(currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getTitle();
            }
        }

        return null;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        // Returns null under the same conditions as getTitle; refreshActionBar passes that null on
        // to the host.
        if(isAdded()) {
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
            if(currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getActionBarType();
            }
        }

        return null;
    }

    @Override
    public void onRefreshRequested() {
        // Resets the container to the login screen. The loading overlay is hidden first, then the
        // login screen replaces the container without a back-stack entry. Unlike onLoginRequired,
        // the back stack is not popped.
        if(isAdded()) {
            setLoadingVisible(false);

            CustomerLoginFragment loginFragment =
                CustomerLoginFragment.newInstance("loginScreenMyAccount", false);
            loginFragment.setInteractionListener(this);
            loginFragment.setAccountUpdateListener(this);
            CustomerLoginPresenter loginPresenter =
                    new CustomerLoginPresenter(loginFragment, accountSession, cartSession, accountStore,
                            RepositoryFactory.createEventLogger(),
                            RepositoryFactory.createSessionManager(requireContext(), customerRepository), FasciaConfig.getInstance());
            FragmentTransaction loginTransaction = getChildFragmentManager().beginTransaction();
            loginTransaction
                    .replace(getContainerId(), loginFragment)
                    .commit();

            // DEFAULT is set only when a host is known and the holder is visible.
            if (hostActivity != null && isVisible()) {
                hostActivity.setActionBarType(MainActivity.ActionBarType.DEFAULT);
            }
        }
    }

    @Override
    boolean isMessageCenterShown() {
        // Looks up the tag that showMessageCenter uses, which is the CustomMessageListFragment
        // class name. Returns false while detached.
        return isAdded() && getChildFragmentManager().findFragmentByTag(CustomMessageListFragment.class.getName()) != null;
    }

    private void showMessageCenter() {
        // Pushes the message list. Its listener forwards action-mode, selection and teardown
        // events to MainActivity and does nothing when the activity is of another type. An opened
        // message is pushed over the list, again with an EMPTY bar.
        final FragmentManager fragmentManager = getChildFragmentManager();
        CustomMessageListFragment customMessageListFragment = new CustomMessageListFragment();
        customMessageListFragment.setListener(new MessageListListener() {
            @Override
            public void onMessageOpened() {
                FragmentActivity activity = getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).finishActionMode();
                }
            }

            @Override
            public void showMessage(Fragment messageFragment) {
                fragmentManager.beginTransaction()
                        .replace(getContainerId(), messageFragment)
                        .addToBackStack(null)
                        .commit();
                hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
            }

            @Override
            public void onSelectionChanged(boolean showing) {
                FragmentActivity activity = getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).toggleMessageActionMode(showing);
                }
            }

            @Override
            public void onDestroyed() {
                FragmentActivity activity = getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).clearMessagesCallback();
                }
            }
        });

        fragmentManager.beginTransaction()
                .replace(getContainerId(), customMessageListFragment, CustomMessageListFragment.class.getName())
                .addToBackStack(null)
                .commit();

        hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);

        // The list is registered as MainActivity's messages callback after its transaction is
        // committed. The list's onDestroyed callback clears it again through
        // clearMessagesCallback.
        final FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setMessagesCallback(customMessageListFragment);
        }
    }

    @Override
    public void showMessage(String title, String message) {
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        // Showing is skipped when the overlay is already VISIBLE, so it is brought to the front
        // only on the change from hidden to shown. Hiding always sets GONE and invalidates.
        if(isLoading) {
            if(loadingProgressView.getVisibility() != View.VISIBLE) {
                loadingProgressView.setVisibility(View.VISIBLE);
                bringLoadingToFront();
            }
        } else {
            loadingProgressView.setVisibility(View.GONE);
            loadingProgressView.invalidate();
        }
    }

    @Override
    public void showError(String s) {
        // An error report is handled by rebuilding the account screen as the root through
        // onLoginRequired.
        onLoginRequired(s);
    }

    @Override
    public void onShowFragment()
    {
        super.onShowFragment();
        // Returns early while detached, because the child FragmentManager lookups below need an
        // attached fragment.
        if(!isAdded())
        {
            return;
        }

        Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());

        // The address screens get an extra onResume call each time the tab is shown again.
        if(fragment instanceof AddressEditFragment || fragment instanceof AddressesFragment) {
            fragment.onResume();
        }

        boolean isLoginFragment = fragment instanceof CustomerLoginFragment;

        // If the login screen is showing but accountSession reports a logged-in customer, the
        // account screen replaces it.
        if(isLoginFragment && accountSession.isLoggedIn(getContext())) {
            onLoginRequired(accountSession.getCustomerId(requireContext()));
        }

        // When the screen in front is a MessageFragment, the title comes from CustomMessageListFragment
        // rather than from the screen.
        if(fragment instanceof com.urbanairship.messagecenter.MessageFragment) {
            hostActivity.setTitleText(CustomMessageListFragment.getCurrentTitle());
            hostActivity.setActionBarType(MainActivity.ActionBarType.EMPTY);
        } else if (!isLoginFragment) {
            refreshActionBar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getToolbarResId() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_fragment_container;
    }
}
