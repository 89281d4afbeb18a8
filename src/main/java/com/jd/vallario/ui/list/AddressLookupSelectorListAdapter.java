/*
 * Backs a list of addresses with one text row each, built in getView by joining the address parts;
 * item ids are simply the positions.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.size.R;

import java.util.List;

import app.model2.Address2;

/**
 * Addresses to pick from in a spinner, one line each: street, town and postcode. A prompt row
 * (an address holding only the prompt text) shows the prompt alone.
 */
public class AddressLookupSelectorListAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final List<Address2> addresses;
    private final String prompt;

    public AddressLookupSelectorListAdapter(Context context, int layoutResId, List<Address2> addresses, String prompt) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.addresses = addresses;
        this.prompt = prompt;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced below.
        View row = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // A row whose first line equals the prompt shows only the prompt, so its other parts are
        // ignored; a null prompt turns this off.
        Address2 address = addresses.get(position);
        StringBuilder text = new StringBuilder();
        // Null or empty parts are skipped and the rest are joined with ", "; for example "A",
        // null, "B" and "C" give "A, B, C".
        for (String part : new String[]{address.getAddress1(), address.getAddress2(), address.getTown(), address.getPostcode()}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        ((TextView) row.findViewById(R.id.address_option_name)).setText(prompt != null && prompt.equals(address.getAddress1()) ? prompt : text);
        return row;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
