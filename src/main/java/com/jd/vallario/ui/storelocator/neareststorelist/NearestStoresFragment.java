/*
 * A presenter-driven list of stores built on StoreListAdapter, with the favourite star shown. The
 * presenter loads from the stored location when the view is created and again when favourites
 * change, and delivers rows through showStores or showEmptyView. The star handler asks the adapter
 * whether the store is a favourite and calls the presenter's remove or add. The adapter learns
 * favourites only through setStores, so a star changes only when favourites are next delivered
 * that way.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.storelocator.StoreListAdapter;
import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsFragment;
import com.size.R;

import java.util.List;

import app.commerce.RequestContext;
import app.storelocator.StoreLocatorRepository;
import app.unit.StoreLocator;
import app.util.AppUtils;
import config.AppConfig;
import favourites.FavouriteStoreStorage;
import snackbar.SnackbarHelper;
import store.Store;

/**
 * The stores as a list, nearest first when the distance is known, with a search and a star that makes a store
 * the favourite (or, on the favourite, clears it). A row opens the store's details.
 */
public class NearestStoresFragment extends Fragment implements NearestStoresContract$View {

    /**
     * Set only through setPresenter and used without null checks from view creation on, so it must
     * be set by then.
     */
    private NearestStoresContract$Presenter presenter;
    private StoreListAdapter adapter;
    private EditText searchField;
    private TextView noResultsView;
    private LoadingProgressView loadingView;

    @Override
    public void setPresenter(NearestStoresContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            // Built only when no presenter was set before onCreate; this method does not store it.
            new NearestStoresPresenter(this, StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()),
                    FavouriteStoreStorage.getInstance()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearest_stores, container, false);
        searchField = view.findViewById(R.id.nearest_stores_search);
        noResultsView = view.findViewById(R.id.nearest_stores_no_results);
        loadingView = view.findViewById(R.id.loading_screen);
        RecyclerView list = view.findViewById(R.id.nearest_stores_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Add or remove is chosen from the adapter's favourite ids as of the last setStores.
        adapter = new StoreListAdapter(this::openStore, store -> {
            if (adapter.isFavourite(store)) {
                presenter.removeFavourite(requireContext(), store);
            } else {
                presenter.addFavourite(requireContext(), store);
            }
        });
        list.setAdapter(adapter);
        // The query is trimmed and passed to the presenter even when it is empty.
        view.findViewById(R.id.nearest_stores_search_button).setOnClickListener(v ->
                presenter.searchNearby(true, requireContext(), searchField.getText().toString().trim(),
                        new RequestContext(requireContext()), false, null));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load from the stored location each time the view is created.
        presenter.loadStoredLocation(requireContext());
    }

    private void openStore(Store store) {
        View view = getView();
        // Puts the details screen in the place of this fragment's container, with a back stack
        // entry; nothing happens when the view has no ViewGroup parent.
        if (view != null && view.getParent() instanceof ViewGroup) {
            getParentFragmentManager().beginTransaction()
                    .replace(((ViewGroup) view.getParent()).getId(), StoreDetailsFragment.newInstance(store.getId()))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void showStores(List<Store> near, List<Store> favourites) {
        if (isAdded()) {
            adapter.setStores(near, favourites);
            // The no-results view shows when the near list is null or empty; favourites alone
            // don't hide it.
            noResultsView.setVisibility(near == null || near.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        if (isAdded()) {
            // Null lists empty both the rows and the favourite ids.
            adapter.setStores(null, null);
            noResultsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** The favourites changed: the list is shown again with them, from the stores already loaded. */
    @Override
    public void notifyFavouritesChanged() {
        if (isAdded()) {
            // Repeats the onViewCreated load, so the rows come back with the new favourites.
            presenter.loadStoredLocation(requireContext());
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // setRefreshing uses the same loading view as setLoading.
        setLoading(refreshing);
    }

    @Override
    public void setNoResultsVisible(boolean noResultsVisible) {
        if (noResultsView != null) {
            noResultsView.setVisibility(noResultsVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSearchTerm(String term) {
        // Only sets the text; setSearchQuery can also focus the field and submit.
        searchField.setText(term);
    }

    @Override
    public void setSearchQuery(String query, boolean submitQuery, boolean focus) {
        searchField.setText(query);
        if (focus) {
            searchField.requestFocus();
        }
        if (submitQuery) {
            // The submitted query is used as given, without the trim the search button applies.
            presenter.searchNearby(true, requireContext(), query, new RequestContext(requireContext()), false, null);
        }
    }

    @Override
    public void showError(String message) {
        if (isAdded()) {
            // Shows the snackbar only while attached, since requireContext throws otherwise.
            new SnackbarHelper(requireContext()).show(message, getView(), true, 0, true);
        }
    }

    @Override
    public String getErrorMessage(int idResId) {
        return AppUtils.getString8(getContext(), idResId);
    }
}
