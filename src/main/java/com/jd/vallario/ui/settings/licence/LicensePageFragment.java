package com.jd.vallario.ui.settings.licence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.size.R;

/**
 * The open-source licences page of the settings screen: the libraries the app is built on and the
 * licence each is under.
 */
public class LicensePageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licence_page, container, false);
    }
}
