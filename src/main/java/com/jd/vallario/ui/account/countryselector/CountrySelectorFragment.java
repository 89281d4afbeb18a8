/*
 * Lets the user pick a store country from a single-choice dialog. onCreate takes the customer and
 * cart repositories from whichever hosting activity it finds, builds a CountryListPresenter with
 * them and asks it to load countries; the list and current choice arrive through showCountries and
 * are read by onCreateDialog, so they must be set before the dialog is built. Picking a row is
 * passed to the presenter, and notifyCountryChanged reloads the store settings and restarts the
 * app's launch activity in a fresh task.
 */
package com.jd.vallario.ui.account.countryselector;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.vallario.EncryptedDateTimeStore;
import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.settings.country.CountryListContract$Presenter;
import com.jd.vallario.ui.settings.country.CountryListContract$View;
import com.jd.vallario.ui.settings.country.CountryListPresenter;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import java.util.List;

import app.config2.FasciaConfig;

/**
 * The store countries as a dialog, opened from the account screens. Choosing another country
 * switches the store, and the app starts again on it.
 */
public class CountrySelectorFragment extends DialogFragment implements CountryListContract$View {
    /**
     * Opened from the account tab, from the More tab, or as the account activity's dialog.
     */
    public boolean openedFromAccount;
    public boolean fromMyAccount;
    public boolean isDialogMode;

    private CountryListContract$Presenter presenter;
    private List<String> countries;
    private String selectedCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomerRepository customerRepository = null;
        CartRepository cartRepository = null;
        FragmentActivity activity = requireActivity();
        // Hosts other than MainActivity and MyAccountActivity leave both repositories null, and
        // the presenter is built with those nulls.
        if (activity instanceof MainActivity) {
            customerRepository = ((MainActivity) activity).customerRepository;
            cartRepository = ((MainActivity) activity).cartRepository;
        } else if (activity instanceof MyAccountActivity) {
            customerRepository = ((MyAccountActivity) activity).customerRepository;
            cartRepository = ((MyAccountActivity) activity).cartRepository;
        }
        new CountryListPresenter(this, FasciaConfig.getInstance(), new EncryptedDateTimeStore(requireContext()),
                customerRepository, cartRepository);
        // The presenter field is assigned only in setPresenter, so that must have been called by
        // the time this line runs.
        presenter.loadCountries(requireContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.country_selector_title)
                .setSingleChoiceItems(countries.toArray(new String[0]), countries.indexOf(selectedCountry),
                        (dialog, which) -> presenter.selectCountry(which, requireContext()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void setPresenter(CountryListContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCountries(List<String> countries, String selectedCountry) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
    }

    @Override
    public void notifyCountryChanged() {
        // The new store's settings are loaded, as onboarding's country stage loads them.
        JDApplication app = (JDApplication) requireContext().getApplicationContext();
        FasciaConfig.getInstance().loadConfig(app, app.customerRepository, app.cartRepository);
        Intent restart = requireContext().getPackageManager().getLaunchIntentForPackage(requireContext().getPackageName());
        if (restart != null) {
            // makeRestartActivityTask clears the existing task, so the app begins again from its
            // launch activity with the new store settings; if the package has no launch intent the
            // dialog just closes.
            startActivity(Intent.makeRestartActivityTask(restart.getComponent()));
        }
        dismiss();
    }
}
