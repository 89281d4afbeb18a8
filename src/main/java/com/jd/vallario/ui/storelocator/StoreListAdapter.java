/*
 * Shows a list of Store objects in a RecyclerView, one row per store, inflated from the row layout
 * and filled in onBindViewHolder. setStores replaces the rows and the favourite set together and
 * then redraws every row, so callers pass the full lists each time rather than changes. Favourites
 * are kept as store ids, so a row's star is active when its store's id matches a favourite's id,
 * even when the two Store objects are different instances.
 */
package com.jd.vallario.ui.storelocator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.unit.StoreLocator;
import app.util.AppUtils;
import store.Store;

/**
 * Rows of stores (name, town and distance when known, open or closed); a row tap selects its store, and with a
 * favourite listener each row has a star to make the store the favourite or clear it.
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreHolder> {

    public interface StoreClickListener {
        void onStoreClicked(Store store);
    }

    public interface FavouriteClickListener {
        void onFavouriteClicked(Store store);
    }

    /**
     * The adapter's own list of rows; setStores copies into it, so later changes to the caller's
     * list don't show until setStores is called again.
     */
    private final List<Store> stores = new ArrayList<>();
    /**
     * Ids of the favourite stores; favourites that repeat an id take up one entry.
     */
    private final Set<String> favouriteIds = new HashSet<>();
    private final StoreClickListener clickListener;
    private final FavouriteClickListener favouriteListener;

    public StoreListAdapter(StoreClickListener clickListener, FavouriteClickListener favouriteListener) {
        this.clickListener = clickListener;
        this.favouriteListener = favouriteListener;
    }

    /** The stores to list and, of them, the favourites (either may be null). */
    public void setStores(List<Store> newStores, List<Store> favourites) {
        stores.clear();
        if (newStores != null) {
            stores.addAll(newStores);
        }
        favouriteIds.clear();
        if (favourites != null) {
            for (Store favourite : favourites) {
                favouriteIds.add(favourite.getId());
            }
        }
        // Every row is rebound, because both the row list and the favourite state may have
        // changed.
        notifyDataSetChanged();
    }

    public boolean isFavourite(Store store) {
        return favouriteIds.contains(store.getId());
    }

    /**
     * Returns the adapter's own list, not a copy; changing it does not call notifyDataSetChanged.
     */
    public List<Store> getStores() {
        return stores;
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        Store store = stores.get(position);
        holder.name.setText(store.getName());
        // Example info line: town "Leeds" and distance 2.5 give "Leeds · " followed by the
        // distance formatted in miles. A null town gives the distance alone with no separator, and
        // a distance of zero or less is left out.
        StringBuilder info = new StringBuilder(store.getTown() != null ? store.getTown() : "");
        if (store.getDistance() > 0) {
            info.append(info.length() > 0 ? " · " : "").append(AppUtils.formatDistance(StoreLocator.DistanceUnit.Miles, store.getDistance()));
        }
        holder.info.setText(info);
        holder.open.setText(store.isOpen() ? R.string.store_open_now : R.string.store_closed_now);
        holder.itemView.setOnClickListener(v -> clickListener.onStoreClicked(store));
        // The star is hidden when the adapter was built without a favourite listener, as the map
        // screen builds it.
        holder.favourite.setVisibility(favouriteListener != null ? View.VISIBLE : View.GONE);
        // The activated state gives the star its favourite look, taken from the id set.
        holder.favourite.setActivated(isFavourite(store));
        holder.favourite.setOnClickListener(v -> favouriteListener.onFavouriteClicked(store));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    static class StoreHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final TextView open;
        final ImageButton favourite;

        StoreHolder(View view) {
            super(view);
            name = view.findViewById(R.id.store_row_name);
            info = view.findViewById(R.id.store_row_info);
            open = view.findViewById(R.id.store_row_open);
            favourite = view.findViewById(R.id.store_row_favourite);
        }
    }
}
