/*
 * Shows, in an alert dialog, the addresses a presenter finds, and passes the one tapped to the
 * callback. onCreateDialog inflates the content and binds the list and status views before calling
 * the presenter's start and then loadAddresses, so the presenter's calls back to showLoading,
 * showNoResults or showResults find those views already set. Choosing a row ends the dialog.
 */
package com.jd.vallario.ui.account.addressedit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.size.R;

import java.util.List;

import app.model2.Address2;

/**
 * A dialog of the addresses that a postcode lookup found; choosing one hands it to the callback.
 */
public class AddressLookupSelectorFragment extends DialogFragment implements AddressLookupSelectorContract$View {

    private AddressLookupSelectorContract$Presenter presenter;
    private AddressEditCallback addressEditCallback;
    private ListView addressList;
    private TextView statusText;

    public void setAddressEditCallback(AddressEditCallback addressEditCallback) {
        this.addressEditCallback = addressEditCallback;
    }

    @Override
    public void setPresenter(AddressLookupSelectorContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog takes this view through setView below.
        View content = requireActivity().getLayoutInflater().inflate(R.layout.fragment_address_lookup_selector, null);
        addressList = content.findViewById(R.id.address_lookup_list);
        statusText = content.findViewById(R.id.address_lookup_status);
        presenter.start();
        presenter.loadAddresses();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.address_lookup_title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void showLoading() {
        statusText.setText(R.string.address_lookup_loading);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoResults() {
        statusText.setText(R.string.address_lookup_no_results);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResults(List<Address2> addresses) {
        // The status text is hidden so only the list shows; showLoading or showNoResults make it
        // visible again.
        statusText.setVisibility(View.GONE);
        AddressLookupListAdapter adapter = new AddressLookupListAdapter(requireActivity(), R.layout.address_lookup_list_item, addresses);
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener((parent, view, position, id) -> {
            // The address is taken from the same list given to the adapter, so the clicked
            // position maps straight to it; the dialog is dismissed whether or not a callback was
            // set.
            if (addressEditCallback != null) addressEditCallback.onAddressSelected(addresses.get(position));
            dismiss();
        });
    }
}
