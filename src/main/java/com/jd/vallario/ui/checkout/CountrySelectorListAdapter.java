/*
 * Shows country names from a map in a list adapter, reusing rows through a holder that caches the
 * name view. A position is mapped to an entry by copying the map in iteration order, so the map's
 * ordering decides the row order.
 */
package com.jd.vallario.ui.checkout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CountrySelectorListAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private Map<String, String> countries;

    public CountrySelectorListAdapter(Context context, int layoutResId, Map<String, String> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.countries = data;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View row = view;
        CountrySelectorListItemHolder holder;

        if (row == null) {
            // The context must be an Activity because the inflater is taken from it by cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            holder = new CountrySelectorListItemHolder();
            holder.nameView = (CustomTextView) row.findViewById(R.id.country_option_name);

            row.setTag(holder);
        } else {
            holder = (CountrySelectorListItemHolder) row.getTag();
        }

        // The entry list is rebuilt on every bind. When the position is past the end, the row is
        // returned without new text, so a reused row keeps what it showed before.
        List data = new ArrayList(countries.entrySet());
        if (data.size() > position) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) data.get(position);
            holder.nameView.setText(entry.getKey());
        }
        return row;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        // getView shows the key at a position while this returns the value at the same position;
        // both rely on the map iterating its keys and values in the same order.
        return new ArrayList<>(countries.values()).get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public static class CountrySelectorListItemHolder {

        private CustomTextView nameView;
    }
}
