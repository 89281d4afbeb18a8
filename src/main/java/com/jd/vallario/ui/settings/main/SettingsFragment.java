/*
 * Shows the settings menu. It always has a licence page row, plus a country row only when
 * FasciaConfig lists more than one store. Tapping a row replaces the settings container with the
 * matching page and adds the transaction to the back stack. For the country page, a
 * CountryListPresenter is built here from FasciaConfig, an EncryptedDateTimeStore and the injected
 * repositories. Those repositories must already be set by the Hilt injection on attach.
 */
package com.jd.vallario.ui.settings.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.jd.vallario.EncryptedDateTimeStore;
import com.jd.vallario.ui.list.SettingsListAdapter;
import com.jd.vallario.ui.settings.country.CountryFragment;
import com.jd.vallario.ui.settings.country.CountryListPresenter;
import com.jd.vallario.ui.settings.licence.LicensePageFragment;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import analytics.AnalyticsTracker;

import app.config2.FasciaConfig;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Hilt_SettingsFragment {

    /**
     * Taken from the host activity in onCreateView, so the page transactions run in the activity's
     * manager, not a child manager.
     */
    private FragmentManager fragmentManager;

    /**
     * Assigned by SettingsFragment_MembersInjector when the fragment attaches, then passed on to
     * the country presenter.
     */
    public CustomerRepository customerRepository;

    public CartRepository cartRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();

        ListView mListView = (ListView) rootView.findViewById(R.id.settings_list);

        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.nav_open_source));
        // For example, with two stores the list has rows 0 and 1; with one store, only row 0
        // exists.
        if(FasciaConfig.getInstance().getStores().length() > 1) {
            list.add(getResources().getString(R.string.settings_country));
        }

        SettingsListAdapter mAdapter = new SettingsListAdapter(getActivity(), R.layout.settings_list_item, list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order rows were added: 0 is always the licence row, and 1
                // exists only when the country row was added.
                switch(position) {
                    case 0:
                        LicensePageFragment fragment = new LicensePageFragment();

                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.settings_container, fragment)
                                .addToBackStack(LicensePageFragment.class.getName()).commit();
                        break;
                    case 1:
                        CountryFragment fragment2 = new CountryFragment();
                        // The presenter is not stored here; its constructor calls
                        // fragment2.setPresenter, which is how the fragment receives it.
                        new CountryListPresenter(fragment2, FasciaConfig.getInstance(), new EncryptedDateTimeStore(requireContext()), customerRepository, cartRepository);

                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.settings_container, fragment2)
                                .addToBackStack(CountryFragment.class.getName()).commit();
                        break;
                }
            }
        });
        mListView.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on each onResume, with this class's simple name as the screen class.
        AnalyticsTracker.getInstance().trackScreen("Settings", this.getClass().getSimpleName());
    }
}
