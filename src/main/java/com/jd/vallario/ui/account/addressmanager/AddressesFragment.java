/*
 * Lists a customer's addresses and lets each row be made primary or deleted through the presenter.
 * The customer id travels in the fragment arguments from newInstance to onCreateView, and onResume
 * asks the presenter for that customer's addresses each time the screen returns, so changes made
 * on the address form show up. The presenter answers through setLoading, showAddresses,
 * showInitialState and showMessage; the first three do nothing once the fragment is detached,
 * since isAdded is checked first. The add button and messages go through the account update
 * listener, which may be unset.
 */
package com.jd.vallario.ui.account.addressmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.size.R;

import java.util.List;

import app.model2.Address2;
import app.util.AppUtils;

/**
 * The address book: the customer's addresses, each of which can be made the primary one or
 * deleted, and a button that opens the form for a new address.
 */
public class AddressesFragment extends Fragment implements AddressManagerContract$View {

    private AddressManagerContract$Presenter presenter;
    private AccountFragmentUpdateListener accountUpdateListener;
    private String customerId;
    private ListView addressList;
    private View loadingView;

    /**
     * The id goes into the arguments rather than a field, so it is restored when the fragment is
     * recreated; onCreateView reads it back under the same "customerId" key.
     */
    public static AddressesFragment newInstance(String customerId) {
        AddressesFragment fragment = new AddressesFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAccountUpdateListener(AccountFragmentUpdateListener accountUpdateListener) {
        this.accountUpdateListener = accountUpdateListener;
    }

    @Override
    public void setPresenter(AddressManagerContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_addresses, container, false);
        customerId = getArguments() != null ? getArguments().getString("customerId") : null;
        addressList = rootView.findViewById(R.id.addresses_list);
        // The ListView shows this empty view whenever its adapter is null or has no rows, which
        // showInitialState relies on.
        addressList.setEmptyView(rootView.findViewById(R.id.addresses_empty));
        loadingView = rootView.findViewById(R.id.addresses_loading);
        rootView.findViewById(R.id.addresses_add_button).setOnClickListener(view -> {
            if (accountUpdateListener != null) accountUpdateListener.openScreen("AddressEdit", customerId);
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.showAddressesFor(customerId);
    }

    @Override
    public String getErrorMessage(int messageId) {
        // When detached there is no context to read strings from, so an empty message is returned.
        return isAdded() ? AppUtils.getString8(getContext(), AppUtils.getMessageResId(messageId)) : "";
    }

    @Override
    public void onAddressChanged() {
    }

    @Override
    public void setLoading(boolean loading) {
        if (isAdded()) loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddresses(List<Address2> addresses) {
        if (!isAdded()) return;
        addressList.setAdapter(new ArrayAdapter<Address2>(requireContext(), R.layout.address_list_item, R.id.address_text, addresses) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Address2 address = getItem(position);
                ((TextView) row.findViewById(R.id.address_text)).setText(describe(address));
                // Visibility and both click listeners are set on every call because rows are
                // reused through convertView; a recycled row would otherwise keep the previous
                // address's button state and listeners.
                row.findViewById(R.id.address_primary_button).setVisibility(address.isPrimaryAddress() ? View.GONE : View.VISIBLE);
                row.findViewById(R.id.address_primary_button).setOnClickListener(view -> presenter.saveAddress(address, requireContext()));
                row.findViewById(R.id.address_delete_button).setOnClickListener(view -> presenter.deleteAddress(requireContext(), address));
                return row;
            }
        });
    }

    @Override
    public void showInitialState() {
        if (isAdded()) addressList.setAdapter(null);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        if (accountUpdateListener != null) {
            accountUpdateListener.showMessage(isError ? "error" : "info", message);
        }
    }

    private String describe(Address2 address) {
        StringBuilder text = new StringBuilder();
        // Empty or null parts are skipped and the rest joined with commas: address1 "1 High St",
        // address2 null, town "Leeds", postcode "LS1 1AA" gives "1 High St, Leeds, LS1 1AA",
        // followed by the address_primary string in brackets for a primary address.
        for (String part : new String[]{address.getAddress1(), address.getAddress2(), address.getTown(), address.getPostcode()}) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append(", ");
            text.append(part);
        }
        if (address.isPrimaryAddress()) text.append(" (").append(getString(R.string.address_primary)).append(")");
        return text.toString();
    }
}
