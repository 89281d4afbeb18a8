/*
 * Lists the looks of one collection. onAttach takes the host as its GetTheLookUpdateListener.
 * onCreateView reads the collection id from the arguments and, if a presenter is already set,
 * starts it and requests the look. showLook installs a new adapter with the look's items, while
 * titles, loading and errors go to the host. Each presenter callback is ignored once the fragment
 * is detached.
 */
package com.jd.vallario.ui.getthelook.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.getthelook.GetTheLookUpdateListener;
import com.size.R;

import analytics.AnalyticsTracker;

import app.commerce.RequestContext;
import app.model.inspiration.InspirationCollection;
import app.util.AppUtils;

import listener.InspirationClickListener;

/**
 * The looks of one collection (argument "inspirationCollectionID") as a list of pictures; tapping
 * one opens its tagged look through the host, a GetTheLookUpdateListener.
 */
public class GetTheLookMainFragment extends Fragment implements GetTheLookMainContract$view, InspirationClickListener {

    private GetTheLookMainContract$presenter presenter;
    private GetTheLookUpdateListener updateListener;
    private RecyclerView list;
    private String inspirationCollectionId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException if the host doesn't implement
        // GetTheLookUpdateListener.
        updateListener = (GetTheLookUpdateListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_get_the_look_main, container, false);
        list = rootView.findViewById(R.id.get_the_look_main_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Missing arguments pass a null collection id to the presenter.
        inspirationCollectionId = getArguments() != null ? getArguments().getString("inspirationCollectionID") : null;
        // setPresenter must run before onCreateView; otherwise nothing loads, and nothing here
        // retries.
        if (presenter != null) {
            presenter.start();
            presenter.loadLook(new RequestContext(getContext()), null, inspirationCollectionId, null);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen is tracked again.
        AnalyticsTracker.getInstance().trackScreen("Get the look", getClass().getSimpleName());
    }

    @Override
    public void setPresenter(GetTheLookMainContract$presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showInitialState() {
        if (isAdded()) {
            // Sets the main title with no subtitle.
            updateListener.setTitles(getString(R.string.get_the_look_main_title_text), null);
        }
    }

    @Override
    public void showError(int error) {
        if (isAdded()) {
            updateListener.showError(error);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (isAdded()) {
            updateListener.setLoading(loading);
        }
    }

    @Override
    public void showLook(InspirationCollection look) {
        // A look with no items keeps whatever list was shown before.
        if (isAdded() && look.getItems() != null) {
            // Passes the device's tablet check to the adapter.
            list.setAdapter(new GetTheLookInspirationListAdapter(getContext(), look.getItems(), this,
                    AppUtils.isTablet(getContext()), true));
        }
    }

    @Override
    public void onInspirationClicked(String inspirationId) {
        if (isAdded()) {
            updateListener.openTagInspiration(inspirationId);
        }
    }
}
