/*
 * Searches local stores for one product's stock, by postcode or by the device's last known
 * location, through a presenter that calls back into the view methods. The presenter must be set
 * before the view is created, because onCreateView calls start, and start is followed by initView,
 * which wires the buttons. When stores are found, the shopper picks a size in a dialog and the
 * stores holding it are listed. Tapping a store replaces this fragment with that store's details
 * and puts it on the back stack, and the kept adapter lists the same stores again when the shopper
 * comes back.
 */
package com.jd.vallario.ui.pickfromstore;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import util.LocationUtils;

import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsFragment;
import com.size.R;

import java.util.List;

/**
 * The stock check of one product in local stores: a postcode or the current location finds the
 * stores, the size is picked from the product's sizes, and the stores' stock of that size is listed.
 */
public class CheckStoreStockFragment extends Fragment implements CheckStoreStockContract$View, StoresAdapter.StoreDetailClickListener {
    /**
     * Argument key for the product code, read back in onCreateView.
     */
    private static final String KEY_PLU = "KEY_PLU";
    /**
     * Request code for the location permission, matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST = 1;
    private CheckStoreStockContract$Presenter presenter;
    private String plu;
    private EditText postcodeInput;
    private Button searchButton;
    private View locationButton;
    private View progress;
    private TextView errorText;
    private RecyclerView storesList;
    /** The stores last listed, listed again when the view is rebuilt on coming back from a store's details. */
    private StoresAdapter adapter;

    public static CheckStoreStockFragment newInstance(String plu) {
        CheckStoreStockFragment fragment = new CheckStoreStockFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PLU, plu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_store_stock, container, false);
        // Read on every view creation; with no arguments the code is null and is passed to the
        // presenter as null.
        plu = getArguments() != null ? getArguments().getString(KEY_PLU) : null;
        postcodeInput = view.findViewById(R.id.postcode_input);
        searchButton = view.findViewById(R.id.search_button);
        locationButton = view.findViewById(R.id.current_location_button);
        progress = view.findViewById(R.id.progress);
        errorText = view.findViewById(R.id.error_text);
        storesList = view.findViewById(R.id.stores_list);
        storesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // On the first creation the adapter is null and the list starts empty; after a return from
        // a store's details it is the adapter kept from the last search.
        storesList.setAdapter(adapter);
        // Throws a NullPointerException if setPresenter has not been called yet.
        presenter.start();
        return view;
    }

    @Override
    public void setPresenter(CheckStoreStockContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        searchButton.setOnClickListener(v -> {
            errorText.setVisibility(View.GONE);
            // Sends the postcode as typed, untrimmed.
            presenter.searchByPostcode(postcodeInput.getText().toString(), plu, null);
        });
        locationButton.setOnClickListener(v -> {
            errorText.setVisibility(View.GONE);
            presenter.checkLocationPermission();
        });
        postcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables search, including one that leaves the field empty.
                setSearchEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showLocationPermissionRequired() {
        // Asks for fine location only; the answer arrives in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since one permission was requested; a denial or an
        // empty result, as when the request is cancelled, does nothing.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.checkLocationPermission();
        }
    }

    @Override
    public void fetchCurrentLocation() {
        // The last known fix can be null, for example when no fix has been taken yet, and then an
        // error is shown in place of a search.
        Location location = LocationUtils.lastKnownLocation(requireContext());
        if (location != null) {
            presenter.searchByLocation(location.getLatitude(), location.getLongitude(), plu, null);
        } else {
            showError(getString(R.string.pfs_location_unavailable));
        }
    }

    @Override
    public String getErrorMessage(int errorCode) {
        return AppUtils.getMessageText(getContext(), errorCode);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        searchButton.setEnabled(enabled);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Skipped once the fragment is detached, so a late callback does not touch the error view.
        if (isAdded()) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStoreError(CheckStoreStockPresenter.PickFromStoreErrorEnum pickFromStoreErrorEnum) {
        if (isAdded()) {
            // Drops the kept stores so a rebuilt view does not list them again after this error.
            adapter = null;
            storesList.setAdapter(null);
            showError(getString(pickFromStoreErrorEnum.getStringResource()));
        }
    }

    /**
     * The stores were found: the size to check is picked next.
     */
    @Override
    public void showSearchResults() {
        // When the presenter reports that it has no options to show, the search is treated as
        // having found no stores.
        if (isAdded() && !presenter.showStoreOptions(plu)) {
            showStoreError(CheckStoreStockPresenter.PickFromStoreErrorEnum.NO_STORES_FOUND);
        }
    }

    @Override
    public void showStoreOptionsDialog(String[] names, String[] skus, boolean[] inStock) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.pfs_choose_size)
                .setItems(names, (dialog, position) -> presenter.selectStore(plu, position))
                .show();
    }

    @Override
    public void showStores(List<StoresWithStocks> list) {
        // Kept in the field as well as set on the list, so the list can be shown again after the
        // view is rebuilt.
        adapter = new StoresAdapter(getContext(), list, this);
        storesList.setAdapter(adapter);
    }

    /**
     * A store row was tapped: the store's details open in the stock check's place.
     */
    @Override
    public void onStoreClick(String storeId) {
        View view = getView();
        // The details replace whatever fills this fragment's parent container; with no view or no
        // ViewGroup parent the tap does nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            getParentFragmentManager().beginTransaction()
                    .replace(((ViewGroup) view.getParent()).getId(), StoreDetailsFragment.newInstance(storeId))
                    .addToBackStack(null)
                    .commit();
        }
    }
}
