/*
 * Fills a list from stores, writing each store's name and distance. The row view handed in is
 * reused when there is one.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import com.size.R;

import store.Store;

/**
 * The stores to collect an order from, each with its name and its distance.
 */
public class StoreSelectionListAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final List<Store> stores;

    public StoreSelectionListAdapter(Context context, int layoutResId, List<Store> stores) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.stores = stores;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is; only a null one causes a new row to be inflated.
        View row = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // The distance is shown with one decimal in the device locale. For example, 12.46 becomes
        // "12.5 km", or "12,5 km" where a comma marks decimals.
        Store store = stores.get(position);
        ((TextView) row.findViewById(R.id.store_name)).setText(store.getName());
        ((TextView) row.findViewById(R.id.store_distance)).setText(String.format(Locale.getDefault(), "%.1f km", store.getDistance()));
        return row;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are added or removed above.
        return position;
    }
}
