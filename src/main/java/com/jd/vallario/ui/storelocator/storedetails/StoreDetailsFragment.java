/*
 * Shows one store that a presenter loads, taken from the store id that newInstance puts in the
 * arguments. onViewCreated starts the presenter and asks it to load that store, and showStore then
 * fills the views and the favourite button. The last shown store is kept in a field: the favourite
 * button acts on it, refreshDetails reads its favourite flag, and clearDetails drops it.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.size.R;

import app.commerce.RequestContext;
import app.storelocator.StoreLocatorRepository;
import app.unit.StoreLocator;
import app.util.AppUtils;
import config.AppConfig;
import favourites.FavouriteStoreStorage;
import snackbar.SnackbarHelper;
import store.Store;

/**
 * A store's details: name, address, phone and opening hours, and a button that makes it the favourite store.
 * The store is named by the "storeId" argument.
 */
public class StoreDetailsFragment extends Fragment implements StoreDetailsContract$View {

    private StoreDetailsContract$Presenter presenter;
    /**
     * The last store given to showStore, kept even when the fragment was not added. It is null
     * before that and after clearDetails, and while it is null the favourite button does nothing.
     */
    private Store store;
    private TextView nameView;
    private TextView addressView;
    private TextView phoneView;
    private TextView hoursView;
    private Button favouriteButton;
    private LoadingProgressView loadingView;

    /**
     * The id travels in the arguments Bundle, which Android keeps when it recreates the fragment,
     * unlike constructor parameters.
     */
    public static StoreDetailsFragment newInstance(String storeId) {
        StoreDetailsFragment fragment = new StoreDetailsFragment();
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(StoreDetailsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            new StoreDetailsPresenter(this, StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()),
                    FavouriteStoreStorage.getInstance()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_details, container, false);
        nameView = view.findViewById(R.id.store_details_name);
        addressView = view.findViewById(R.id.store_details_address);
        phoneView = view.findViewById(R.id.store_details_phone);
        hoursView = view.findViewById(R.id.store_details_hours);
        favouriteButton = view.findViewById(R.id.store_details_favourite);
        loadingView = view.findViewById(R.id.loading_screen);
        favouriteButton.setOnClickListener(v -> {
            if (store != null) {
                presenter.addFavourite(store);
                // The local flag is set so that this fragment's refreshDetails shows the button as
                // favourite without waiting for a reload.
                store.setFavourite(true);
                presenter.refreshDetails();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs before loadStore, and loadStore is skipped when no storeId argument was
        // given.
        presenter.start();
        String storeId = getArguments() != null ? getArguments().getString("storeId") : null;
        if (storeId != null) {
            presenter.loadStore(new RequestContext(requireContext()), storeId, false, null);
        }
    }

    @Override
    public void showStore(Store store) {
        // Stored before the isAdded check, so a later refreshDetails or favourite tap can still
        // use it.
        this.store = store;
        if (!isAdded() || store == null) {
            return;
        }
        nameView.setText(store.getName());
        StringBuilder address = new StringBuilder();
        // Joins the non-empty parts with newlines. For example, "1 High St", null, "Leeds" and ""
        // give "1 High St\nLeeds".
        for (String part : new String[]{store.getAddress1(), store.getAddress2(), store.getTown(), store.getPostcode()}) {
            if (part != null && !part.isEmpty()) {
                address.append(address.length() > 0 ? "\n" : "").append(part);
            }
        }
        addressView.setText(address);
        phoneView.setText(store.getPhone());
        // The seven daily hours fill one format string in Monday-to-Sunday order.
        hoursView.setText(getString(R.string.store_details_hours, store.getMondayHours(), store.getTuesdayHours(),
                store.getWednesdayHours(), store.getThursdayHours(), store.getFridayHours(), store.getSaturdayHours(),
                store.getSundayHours()));
        refreshDetails();
    }

    @Override
    public void refreshDetails() {
        if (favouriteButton != null && store != null) {
            // On the favourite store the button is disabled and reads as favourite; otherwise it
            // is enabled to make the store the favourite. This screen offers no way to clear a
            // favourite.
            favouriteButton.setEnabled(!store.isFavourite());
            favouriteButton.setText(store.isFavourite() ? R.string.store_details_is_favourite : R.string.store_details_make_favourite);
        }
    }

    @Override
    public void clearDetails() {
        // The views are used without null checks, so this must run after onCreateView.
        store = null;
        nameView.setText("");
        addressView.setText("");
        phoneView.setText("");
        hoursView.setText("");
    }

    @Override
    public void setLoading(boolean loading) {
        // There is no null check here, so this must only be called after onCreateView.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        if (isAdded()) {
            new SnackbarHelper(requireContext()).show(message, getView(), true, 0, true);
        }
    }

    @Override
    public String getErrorMessage(int idResId) {
        return AppUtils.getString8(getContext(), idResId);
    }

    @Override
    public void initialiseContent() {
        // Starting content means empty views and no store, which also leaves the favourite button
        // inert.
        clearDetails();
    }
}
