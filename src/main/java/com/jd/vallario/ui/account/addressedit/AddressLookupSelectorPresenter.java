package com.jd.vallario.ui.account.addressedit;

import app.address.AddressManager;
import app.model2.Address2;

import java.util.List;

// The presenter
public class AddressLookupSelectorPresenter implements AddressLookupSelectorContract$Presenter
{
    // The view
    private AddressLookupSelectorContract$View view;
    // The address repository
    private AddressManager addressRepository;

    public AddressLookupSelectorPresenter(AddressLookupSelectorContract$View view, AddressManager addressRepository)
    {
        this.view = view;
        this.addressRepository = addressRepository;

        // The presenter registers itself with the view as soon as it is built.
        this.view.setPresenter(this);
    }

    // Load the addresses
    public void loadAddresses()
    {
        // Load the list of addresses from the address manager
        List<Address2> addresses;

        // The addresses are read directly from the manager, with no callback.
        addresses = addressRepository.getAddresses();

        // A null list and an empty list both lead to showNoResults.
        if (addresses != null && !addresses.isEmpty())
        {
            // We have addresses so show them
            this.view.showResults(addresses);
        }
        else
        {
            // No results
            this.view.showNoResults();
        }
    }

    // Start; Show the loading spinner
    @Override
    public void start()
    {
        // Show loading
        this.view.showLoading();
    }
}
