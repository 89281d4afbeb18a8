/*
 * Shows the user's wishlists in a RecyclerView and drives create, rename, delete and share actions
 * through a WishListHomePresenter, which calls back into the view methods here. Loading starts in
 * onCreateView and again on every onResume through loadWishlists. Each successful load ends in
 * showWishlists, which refills the shared list and then binds or refreshes the adapter. The
 * createPopupShown flag is read once from the arguments or from saved state, and it makes the
 * create dialog reopen after a list load when no dialog is already showing. The parent fragment,
 * cast to FragmentCallback, receives navigation and dialog-dismissal events, and nothing loads
 * until setPresenter has supplied the presenter.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.wishlist.FragmentCallback;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import customer.CustomerRepositoryImpl;

import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistCreateRequest;

import analytics.AnalyticsTracker;
import analytics.WishlistAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import listeners.ScreenMarker;

import snackbar.SnackbarHelper;

/**
 * Acts as the presenter's view and also passes itself to ListOfWishListAdapter when the adapter is
 * built.
 */
public class WishListHomeFragment extends Hilt_WishListHomeFragment implements ScreenMarker, WishListHomeContract.View {

    private FloatingActionButton addButton;
    private LoadingProgressView loadingView;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private FragmentCallback callback;
    private SnackbarHelper snackbarHelper;
    private ListOfWishListAdapter adapter;
    private WishListHomePresenter presenter;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced;
     * findWishlist also searches it when a rename dialog opens.
     */
    private List<Wishlist2> wishlists = new ArrayList<>();
    private String storeId;
    private String userId;
    /**
     * Says whether the create dialog should be showing or be reopened; it is set from arguments or
     * saved state, written to saved state, and cleared on every dismissal.
     */
    private boolean createPopupShown;
    /**
     * True from the moment the create/rename dialog is shown until it is dismissed.
     */
    private boolean wishlistDialogOpen;
    /**
     * Becomes true after the first list display and is passed to the presenter by loadWishlists;
     * loadOnDeviceWishlist passes false instead.
     */
    private boolean hasLoaded;
    /**
     * Obtained in onCreateView from the injected customerRepository; it supplies the customer ID
     * for every presenter request and the refresh-token check.
     */
    private CustomerRepositoryImpl userSession;

    @Inject
    public CustomerRepository customerRepository;

    public WishListHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Set by editWishlist just before the rename dialog opens; the dialog uses it both to prefill
     * its fields and as the ID of the wishlist to update.
     */
    private String selectedWishlistId;

    /**
     * Builds one dialog for both creating (isRename false) and editing (isRename true) a wishlist,
     * and marks it open so showWishlists does not request a second one meanwhile.
     */
    private void showWishlistDialog(boolean isRename) {
        createPopupShown = true;
        wishlistDialogOpen = true;
        AlertDialog.Builder wishlistDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.dialog_new_wishlist, null);
        wishlistDialog.setView(layout);

        final TextView title = (CustomTextView) layout.findViewById(R.id.wishlist_list_title_text);
        final TextView body = (CustomTextView) layout.findViewById(R.id.wishlist_list_body_text);
        final CustomEditText nameText = (CustomEditText) layout.findViewById(R.id.wishlist_list_new_name_text);
        final CheckBox shareableCheckBox = (CheckBox) layout.findViewById(R.id.wishlist_list_new_shareable_checkbox);

        body.setVisibility(View.GONE);
        nameText.setVisibility(View.VISIBLE);
        shareableCheckBox.setVisibility(View.VISIBLE);

        if(isRename) {
            // With a null selectedWishlistId, findWishlist returns the first entry; otherwise it
            // returns the last entry whose ID matches.
            final Wishlist2 wishlist = presenter.findWishlist(selectedWishlistId, wishlists);
            title.setText(getResources().getString(R.string.wish_list_edit_wishlist));
            nameText.setText(wishlist.getName());
            shareableCheckBox.setChecked(wishlist.isShareable());
        }

        // The button needs a listener here to be created at all; its real handler replaces this
        // one once the dialog has been shown.
        wishlistDialog.setPositiveButton(R.string.wishlist_list_new_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        });

        wishlistDialog.setNegativeButton(R.string.wishlist_list_new_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        // Runs on every dismissal, whether by OK, Cancel or the back key, resetting both flags and
        // reporting false to the parent through onLoginResult.
        wishlistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                createPopupShown = false;
                wishlistDialogOpen = false;
                callback.onLoginResult(createPopupShown);
            }
        });

        final AlertDialog dialog = wishlistDialog.create();

        dialog.show();

        // Set after show() so that an empty name keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameText.getText().toString();
                // Empty text shows an inline error and keeps the dialog open; whitespace-only
                // names are not empty and pass. Dismissing first runs the dismiss listener, so
                // both flags are cleared before the request starts.
                if (!name.isEmpty()) {
                    dialog.dismiss();
                    if(isRename) {
                        WishlistCreateRequest request = new WishlistCreateRequest(name, shareableCheckBox.isChecked());
                        presenter.renameWishlist(getContext(), request, selectedWishlistId, userId, userSession.getCustomerId(getContext()), storeId);
                    } else {
                        WishlistCreateRequest request = new WishlistCreateRequest(name, shareableCheckBox.isChecked());
                        presenter.createWishlist(getContext(), request, userId, userSession.getCustomerId(getContext()), storeId);
                    }
                } else {
                    nameText.setError(getResources().getString(R.string.wish_list_empty_message));
                }
            }
        });
    }

    /**
     * Reuses the wishlist dialog layout as a plain confirmation: the title and body show
     * confirmation strings, and the name field and checkbox are hidden.
     */
    private void showTransferDialog(final String wishlistId) {
        AlertDialog.Builder wishlistDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.dialog_new_wishlist, null);
        wishlistDialog.setView(layout);

        final TextView title = (CustomTextView) layout.findViewById(R.id.wishlist_list_title_text);
        final TextView body = (CustomTextView) layout.findViewById(R.id.wishlist_list_body_text);
        final EditText nameText = (CustomEditText) layout.findViewById(R.id.wishlist_list_new_name_text);
        final CheckBox shareableCheckBox = (CheckBox) layout.findViewById(R.id.wishlist_list_new_shareable_checkbox);

        title.setText(getResources().getString(R.string.wish_list_confirmation));
        body.setText(getResources().getString(R.string.wish_list_confirmation_message));
        body.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.GONE);
        shareableCheckBox.setVisibility(View.GONE);

        // Yes deletes the wishlist whose ID was captured when the dialog opened; the builder's
        // button closes the dialog after the click.
        wishlistDialog.setPositiveButton(R.string.basket_transfer_yes_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteWishlist(getContext(), userId, userSession.getCustomerId(getContext()), storeId, wishlistId);
            }

        });

        wishlistDialog.setNegativeButton(R.string.basket_transfer_no_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        wishlistDialog.show();
    }


    @Override
    public void setLoading(boolean enabled) {
        // This isAdded guard, like those in most view methods here, keeps presenter callbacks that
        // arrive after the fragment is detached from touching views or resources.
        if (isAdded()) {
            if (enabled) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void shareWishlist(String name) {
        // Shares whatever text it receives as plain text; shareWishlistRequest routes the wishlist
        // ID here through the presenter, so that ID is the text shared.
        if (isAdded()) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, name);
            startActivity(sendIntent);
        }
    }

    /**
     * Called from the presenter's start with the customer-accounts flag; unlike the other view
     * methods it has no isAdded check.
     */
    @Override
    public void setAddButtonVisible(boolean visible) {
        if (visible) {
            addButton.show();
        } else {
            addButton.hide();
        }
    }

    @Override
    public void requestCreateWishlist(String userToken) {
        if (isAdded()) {
            // The dialog needs both a valid refresh token and a non-empty userToken, which is the
            // customer ID passed through onAddWishlistClicked; otherwise the parent gets
            // onWishListLoaded instead.
            if (userSession.isRefreshTokenValid(getContext()) && !TextUtils.isEmpty(userToken)) {
                showWishlistDialog(false);
            } else {
                callback.onWishListLoaded();
            }
        }
    }

    @Override
    public void showError(int apiErrorCode) {
        if (isAdded()) {
            String errorMessage;

            // Maps presenter error codes to messages. Code 13 also comes from createWishlist when
            // there is no customer ID, and code 16 from deleteWishlist when there is no ID; code
            // 14 and any unknown code share the not-updated message.
            switch (apiErrorCode) {
                case 1:
                    errorMessage = getResources().getString(R.string.check_internet);
                    break;
                case 13:
                    errorMessage = getResources().getString(R.string.wish_list_could_create_wishlist);
                    break;
                case 14:
                    errorMessage = getResources().getString(R.string.wish_list_item_not_updated);
                    break;
                case 15:
                    errorMessage = getResources().getString(R.string.wish_list_could_retreive_wishlists);
                    break;
                case 16:
                    errorMessage = getResources().getString(R.string.wish_list_could_delete_wishlists);
                    break;
                default:
                    errorMessage = getResources().getString(R.string.wish_list_item_not_updated);
            }

            snackbarHelper.showMessage(errorMessage, coordinatorLayout, true, 0, false);
        }
    }


    @Override
    public void showWishlists(List wishlists2) {
        if (isAdded()) {
            hasLoaded = true;

            // Filled in place: the adapter keeps the list it was made with.
            wishlists.clear();
            wishlists.addAll(wishlists2);

            // Reopens the create flow once the list arrives if the flag is set and no dialog is on
            // screen. For example, after a rotation with the dialog open, the saved flag is true
            // and the new instance starts with wishlistDialogOpen false, so the dialog is
            // requested again.
            if(createPopupShown && !wishlistDialogOpen) {
                presenter.onAddWishlistClicked(userSession.getCustomerId(getContext()));
            }

            // On first display this creates the layout manager and the adapter. A kept adapter
            // whose recreated RecyclerView has none is reattached; otherwise the existing adapter
            // is only notified.
            if (adapter == null) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);

                adapter = new ListOfWishListAdapter(wishlists, this);
                recyclerView.setAdapter(adapter);
            } else {

                if (recyclerView.getAdapter() == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                    recyclerView.invalidate();
                }
            }
        }
    }

    @Override
    public void loadOnDeviceWishlist() {
        if (isAdded()) {
            // Used for the reload after a successful create, rename or delete, always with
            // hasLoaded false.
            presenter.loadWishlists(getContext(), userId, userSession.getCustomerId(getContext()), storeId, getActivity().getResources().getString(R.string.wish_list_on_device_name), false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent that is not a FragmentCallback throws ClassCastException, which is a
        // RuntimeException and is logged; callback then stays null.
        try {
            callback = (FragmentCallback) getParentFragment();
        } catch (RuntimeException e) {
            Diagnostics.logException(e, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_wish_list_home, container, false);

        loadingView = (LoadingProgressView) layout.findViewById(R.id.wishlist_list_loader);
        recyclerView = (RecyclerView) layout.findViewById(R.id.wishlist_home_recycler);
        addButton = (FloatingActionButton) layout.findViewById(R.id.wishlist_list_add_fab);
        userId = FasciaConfig.getInstance().getStore();
        storeId = AppConfig2.getInstance().getStoreId();
        snackbarHelper = new SnackbarHelper(getContext());
        coordinatorLayout = (CoordinatorLayout) layout.findViewById(R.id.wishlist_list_coordinator);
        userSession = CustomerRepositoryImpl.getInstance(customerRepository);

        // The argument flag is used only once: the arguments are replaced with a false flag, so a
        // later recreation of the view cannot reopen the dialog from them.
        if(getArguments() != null) {
            createPopupShown = getArguments().getBoolean("createWishlistPopupFlag", false);

            Bundle bundle = new Bundle();
            bundle.putBoolean("createWishlistPopupFlag", false);
            setArguments(bundle);
        }

        // Saved state is read after the arguments, so on recreation it decides the flag.
        if(savedInstanceState != null) {
            createPopupShown = savedInstanceState.getBoolean("createWishlistPopupFlag", false);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onAddWishlistClicked(userSession.getCustomerId(getContext()));
            }
        });

        // Does nothing until setPresenter has been called; onResume loads again, so a first
        // display issues two loads.
        loadWishlists();

        return layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            // Releases the repository through the presenter when the fragment itself is destroyed,
            // not when only its view is.
            presenter.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("Wishlist Home", getClass().getSimpleName());
        loadWishlists();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the super call so the flag survives recreation and onCreateView can read
        // it back.
        outState.putBoolean("createWishlistPopupFlag", createPopupShown);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void openWishlist(String wishlistId) {
        callback.openWishlist(wishlistId);
    }

    @Override
    public void shareWishlistRequest(String wishlistId) {
        presenter.shareWishlist(wishlistId);
    }

    @Override
    public void openWishlistDetails(String wishlistId) {
        presenter.openWishlistDetails(wishlistId);
    }

    /**
     * The path runs from presenter.addItemsToBasket to openWishlistDetails here, then to the
     * presenter's openWishlistDetails and openWishlist, and ends in the parent's openWishlist; no
     * basket request is made on it.
     */
    @Override
    public void addItemsToBasket(String wishlistId) {
        presenter.addItemsToBasket(wishlistId);
    }

    /**
     * Called after a successful create, and records a wishlist-created analytics event.
     */
    @Override
    public void showAddedToBasket() {
        WishlistAnalytics.INSTANCE.trackWishlistCreated();
    }

    @Override
    public void editWishlist(String wishlistId) {
        selectedWishlistId = wishlistId;
        showWishlistDialog(true);
    }

    @Override
    public void confirmTransfer(String wishlistId) {
        showTransferDialog(wishlistId);
    }

    public void loadWishlists() {
        if (presenter != null) {
            // start updates the add button's visibility before each load.
            presenter.start();
            presenter.loadWishlists(getContext(), userId, userSession.getCustomerId(getContext()), storeId, getActivity().getResources().getString(R.string.wish_list_on_device_name), hasLoaded);
        }
    }

    /**
     * Lets the parent ask for the create dialog, which opens on the next showWishlists when no
     * dialog is open.
     */
    public void setCreatePopupShown(boolean createPopupShown) {
        this.createPopupShown = createPopupShown;
    }

    @Override
    public void setPresenter(@NonNull WishListHomeContract.Presenter presenter) {
        // Casts to WishListHomePresenter, so any other Contract.Presenter implementation throws
        // ClassCastException.
        this.presenter = (WishListHomePresenter) presenter;
    }

}
