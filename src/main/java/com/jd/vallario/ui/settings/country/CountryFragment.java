/*
 * Lists the store countries in a single-choice list on the settings screen. The presenter supplies
 * the names and the saved choice through showCountries. It reports a switch through
 * notifyCountryChanged, which reloads the store configuration, restarts the app from its launch
 * activity in a new task and closes this activity.
 */
package com.jd.vallario.ui.settings.country;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jd.vallario.JDApplication;
import com.size.R;

import java.util.List;

import app.config2.FasciaConfig;

/**
 * The settings screen's store countries, the saved one checked. Choosing another country switches
 * the store through the presenter; the app then starts again from its launcher screen.
 */
public class CountryFragment extends Fragment implements CountryListContract$View {

    private CountryListContract$Presenter presenter;
    private ListView countryList;

    @Override
    public void setPresenter(CountryListContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        countryList = rootView.findViewById(R.id.settings_list);
        countryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The row position is passed as is, so it must match the order of the list given to
        // showCountries.
        countryList.setOnItemClickListener((parent, view, position, id) -> presenter.selectCountry(position, requireContext()));
        // setPresenter must run before the view is created, because the presenter is used here
        // without a null check.
        presenter.loadCountries(requireContext());
        return rootView;
    }

    @Override
    public void showCountries(List<String> countries, String selectedCountry) {
        countryList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, countries));
        // The checked row is the one whose name equals the saved country.
        countryList.setItemChecked(countries.indexOf(selectedCountry), true);
    }

    @Override
    public void notifyCountryChanged() {
        // The new store's settings are loaded, as onboarding's country stage loads them.
        JDApplication app = (JDApplication) requireContext().getApplicationContext();
        FasciaConfig.getInstance().loadConfig(app, app.customerRepository, app.cartRepository);
        // makeRestartActivityTask starts the launch activity as the root of a new task, clearing
        // the existing one.
        Intent restart = requireContext().getPackageManager().getLaunchIntentForPackage(requireContext().getPackageName());
        if (restart != null) {
            startActivity(Intent.makeRestartActivityTask(restart.getComponent()));
        }
        // The activity finishes even when no launch intent is found, so the screen closes either
        // way.
        requireActivity().finish();
    }
}
