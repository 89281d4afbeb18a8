/*
 * Drives the address manager screen. A save or delete first turns on the view's loading state,
 * then hands the address to the repository with a callback and the connectivity checker. When the
 * call completes, loading is cleared, a message is reported where relevant, and the list is
 * reloaded. Reloads read the address list held by the repository. showAddressesFor stores the
 * selected id, resets the view to its initial state and then loads.
 */
package com.jd.vallario.ui.account.addressmanager;

import android.content.Context;

import app.faq.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.model2.Address2;
import app.model2.Customer2;

import app.commerce.ConnectivityChecker;

import customer.CustomerRepositoryImpl;

public class AddressManagerPresenter implements AddressManagerContract$Presenter {
    private CustomerRepositoryImpl addressUseCase;
    private String selectedAddressId;
    private ConnectivityChecker scheduler;
    private AddressManagerContract$View view;

    public AddressManagerPresenter(ConnectivityChecker scheduler, AddressManagerContract$View view, CustomerRepositoryImpl addressUseCase) {
        this.scheduler = scheduler;
        this.view = view;
        this.addressUseCase = addressUseCase;
        // Registers this presenter with the view, so constructing it is enough to wire the pair
        // together.
        view.setPresenter(this);
    }

    public void saveAddress(Address2 address, Context context) {
        this.view.setLoading(true);
        this.addressUseCase.changePrimaryAddress(context, address, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                AddressManagerPresenter.this.view.setLoading(false);
                AddressManagerPresenter.this.view.showMessage(AddressManagerPresenter.this.view.getErrorMessage(54), false);
                // On success the list is reloaded using the id from the returned customer, and
                // only then is the view told that the primary address changed.
                AddressManagerPresenter.this.loadAddresses(customer.getID());
                AddressManagerPresenter.this.view.onAddressChanged();
            }

            @Override
            public void onError(int messageId) {
                AddressManagerPresenter.this.view.setLoading(false);
                AddressManagerPresenter addressManagerPresenter = AddressManagerPresenter.this;
                // On failure the list is reloaded with the id stored by showAddressesFor, which is
                // null if that method was never called.
                addressManagerPresenter.loadAddresses(addressManagerPresenter.selectedAddressId);
                AddressManagerPresenter.this.view.showMessage(AddressManagerPresenter.this.view.getErrorMessage(messageId), false);
            }
        }, this.scheduler);
    }

    public void deleteAddress(Context context, Address2 address) {
        this.view.setLoading(true);
        this.addressUseCase.removeAddress(context, address, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                AddressManagerPresenter.this.view.setLoading(false);
                AddressManagerPresenter.this.loadAddresses(customer.getID());
            }

            @Override
            public void onError(int messageId) {
                AddressManagerPresenter.this.view.setLoading(false);
                AddressManagerPresenter.this.view.showMessage(AddressManagerPresenter.this.view.getErrorMessage(messageId), false);
            }
        }, this.scheduler);
    }

    public void loadAddresses(String customerId) {
        List<Address2> addresses = this.addressUseCase.getAddresses();
        // An empty list from the repository is swapped for a new ArrayList before it reaches the
        // view.
        if (addresses.isEmpty()) {
            addresses = new ArrayList();
        }
        this.view.showAddresses(addresses);
    }

    /**
     * The order matters: start resets the view to its initial state first, so the loaded list is
     * rendered after the reset rather than being replaced by it.
     */
    public void showAddressesFor(String addressId) {
        this.selectedAddressId = addressId;
        start();
        loadAddresses(addressId);
    }

    @Override
    public void start() {
        this.view.showInitialState();
    }
}
