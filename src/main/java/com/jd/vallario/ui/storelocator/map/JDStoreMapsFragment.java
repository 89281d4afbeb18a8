/*
 * Runs the store finder's map screen for a presenter. The presenter pushes results through the
 * View methods here, and this fragment mirrors them in shownStores, the list adapter and the map
 * markers. The map arrives asynchronously through getMapAsync, so markers are drawn both when
 * stores arrive and when the map becomes ready; whichever comes later finds both. Tapping a row
 * asks the presenter for that store's details. showStore then tells the host activity and puts
 * StoreDetailsFragment in this screen's place, and the nearest button opens NearestStoresFragment
 * the same way.
 */
package com.jd.vallario.ui.storelocator.map;

import android.app.AlertDialog;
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

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MarkerOptions;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.storelocator.StoreListAdapter;
import com.jd.vallario.ui.storelocator.neareststorelist.NearestStoresFragment;
import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsFragment;
import com.size.R;

import java.util.ArrayList;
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
 * The store finder's map: the stores as markers on the map and as rows under it, a search by town, postcode or
 * name, and the chosen store's details. The host activity may follow the chosen store through
 * OnFragmentInteractionListener.
 */
public class JDStoreMapsFragment extends Fragment implements StoreFinderMapContract$View, OnMapReadyCallback {

    public interface OnFragmentInteractionListener {
        void onMapStoreSelected(String storeId);

        void onStoreChanged2(String storeId);
    }

    /**
     * Set only through setPresenter, and every use in this class checks it for null first.
     */
    private StoreFinderMapContract$Presenter presenter;
    private HuaweiMap map;
    /**
     * The last stores given to showStores. They are kept even while the fragment is not added, so
     * drawMarkers and isEmpty can use them later.
     */
    private final List<Store> shownStores = new ArrayList<>();
    private StoreListAdapter adapter;
    private EditText searchField;
    private TextView messageView;
    private LoadingProgressView loadingView;

    @Override
    public void setPresenter(StoreFinderMapContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            // The presenter built here is not stored by this method, and it is built only when
            // none was set before onCreate.
            new StoreFinderMapPresenter(this, StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()),
                    FavouriteStoreStorage.getInstance()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_finder_map, container, false);
        searchField = view.findViewById(R.id.store_finder_search);
        messageView = view.findViewById(R.id.store_finder_message);
        loadingView = view.findViewById(R.id.loading_screen);
        RecyclerView list = view.findViewById(R.id.store_finder_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Rows ask the presenter for details. Passing null as the favourite listener hides the
        // star on every row.
        adapter = new StoreListAdapter(store -> {
            if (presenter != null) {
                presenter.loadStoreDetails(requireContext(), new RequestContext(requireContext()), store.getId(), false, null);
            }
        }, null);
        list.setAdapter(adapter);
        view.findViewById(R.id.store_finder_search_button).setOnClickListener(v -> search());
        view.findViewById(R.id.store_finder_nearest_button).setOnClickListener(v -> showFragment(new NearestStoresFragment()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map lives in a child fragment of the layout. When that fragment is found, onMapReady
        // is called back once the map can be used.
        Fragment mapFragment = getChildFragmentManager().findFragmentById(R.id.store_finder_map);
        if (mapFragment instanceof SupportMapFragment) {
            ((SupportMapFragment) mapFragment).getMapAsync(this);
        }
        if (presenter != null) {
            // The first load starts only after the views exist, so showStores has views to fill.
            presenter.loadStores(new RequestContext(requireContext()), false, false, null, false);
        }
    }

    private void search() {
        // The query is trimmed, and an empty or all-space query sends nothing.
        String query = searchField.getText().toString().trim();
        if (presenter != null && !query.isEmpty()) {
            presenter.searchNearby(true, requireContext(), query, new RequestContext(requireContext()), false, null);
        }
    }

    /** Opens a store screen in this fragment's place, back returning here. */
    private void showFragment(Fragment fragment) {
        View view = getView();
        // Needs the view attached to a ViewGroup parent whose id names the container to replace;
        // otherwise nothing is opened.
        if (view != null && view.getParent() instanceof ViewGroup) {
            getParentFragmentManager().beginTransaction()
                    .replace(((ViewGroup) view.getParent()).getId(), fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        map = huaweiMap;
        // Stores may have arrived before the map did; drawing here puts them on it.
        drawMarkers();
    }

    private void drawMarkers() {
        // Before the map is ready there is nothing to draw on; onMapReady draws later.
        if (map == null) {
            return;
        }
        // Removes the markers from earlier results before the current ones are added.
        map.clear();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        boolean any = false;
        for (Store store : shownStores) {
            // Stores that lack either coordinate get no marker. Coordinates are strings parsed as
            // doubles, so "53.48" becomes 53.48.
            if (store.getLatitude() != null && store.getLongitude() != null) {
                LatLng position = new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()));
                map.addMarker(new MarkerOptions().position(position).title(store.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_store)));
                bounds.include(position);
                any = true;
            }
        }
        // The camera moves only when at least one marker was placed, fitting all of them with 100
        // pixels of padding; otherwise it stays where it is.
        if (any) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    @Override
    public void showStore(Store store) {
        if (store == null || !isAdded()) {
            return;
        }
        // The host activity is told of the selection only if it implements the listener; the
        // details screen opens either way.
        if (getActivity() instanceof OnFragmentInteractionListener) {
            ((OnFragmentInteractionListener) getActivity()).onMapStoreSelected(store.getId());
        }
        showFragment(StoreDetailsFragment.newInstance(store.getId()));
    }

    @Override
    public void showStores(List<Store> stores, List<Store> favourites) {
        shownStores.clear();
        if (stores != null) {
            shownStores.addAll(stores);
        }
        if (isAdded()) {
            // The adapter copies shownStores into its own list, so the two lists don't share later
            // changes.
            adapter.setStores(shownStores, favourites);
            // The message shows only when there are no stores. Its text is set on each call, so
            // whenever it is visible it reads as the no-stores message.
            messageView.setVisibility(shownStores.isEmpty() ? View.VISIBLE : View.GONE);
            messageView.setText(R.string.store_finder_no_stores);
            drawMarkers();
        }
    }

    @Override
    public void setSearchQuery(String searchQuery, boolean clearSearchView, boolean initialValue) {
        // clearSearchView empties the field whatever searchQuery holds; initialValue is not used
        // here.
        searchField.setText(clearSearchView ? "" : searchQuery);
    }

    @Override
    public void moveCamera(float latitude, float longitude) {
        if (map != null) {
            // Centres the map at zoom 12; the call does nothing while the map is not ready.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12f));
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Shows the same snackbar as showError.
        showError(message);
    }

    @Override
    public void showInfoMessage(String message) {
        if (isAdded()) {
            // Differs from showError only in the boolean arguments passed to SnackbarHelper.show.
            new SnackbarHelper(requireContext()).show(message, getView(), false, 0, false);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // setProgressVisible, setRefreshing and setLoading all drive the same loading view.
        setLoading(visible);
    }

    @Override
    public void setLoading(boolean loading) {
        // The view is null until onCreateView has run.
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        if (isAdded()) {
            new SnackbarHelper(requireContext()).show(message, getView(), true, 0, true);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setLoading(refreshing);
    }

    @Override
    public void showErrorDialog(int errorCode) {
        if (isAdded()) {
            // The error code is turned into a string resource id by AppUtils, then into text by
            // getErrorMessage.
            new AlertDialog.Builder(requireContext())
                    .setMessage(getErrorMessage(AppUtils.getMessageResId(errorCode)))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void hideResults() {
        // Empties the stored stores, the list rows and favourites, and all markers; the message
        // view is left as it is.
        shownStores.clear();
        if (adapter != null) {
            adapter.setStores(shownStores, null);
        }
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void resetSelection() {
        // Only hides the message view; the list and markers stay.
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getErrorMessage(int idResId) {
        return AppUtils.getString8(getContext(), idResId);
    }

    @Override
    public boolean isEmpty() {
        // Reflects shownStores, which follows showStores even for results that arrived while the
        // fragment was not added.
        return shownStores.isEmpty();
    }
}
