/*
 * Backs a list of Address2 options by showing each address's first line in one text view per row,
 * and reuses recycled rows through a holder stored in the row's tag.
 */
package com.jd.vallario.ui.account.addressedit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.model2.Address2;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.List;

/**
 * A list adapter for address selection
 */
public class AddressLookupListAdapter extends BaseAdapter
{
    private Context context;
    private int layoutId;
    private List<Address2> addresses;

    public AddressLookupListAdapter(Context context, int layoutId, List<Address2> addresses)
    {
        this.context = context;
        this.layoutId = layoutId;
        // The list is kept by reference; getCount, getItem and getView read it on every call.
        this.addresses = addresses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        AddressLookupSelectorListItemHolder holder;

        // New rows need the context to be an Activity, because the inflater is taken from it;
        // recycled rows reuse the holder stored in their tag.
        if (convertView == null)
        {
            final LayoutInflater inflater;

            inflater = ((Activity) this.context).getLayoutInflater();
            view = inflater.inflate(this.layoutId, parent, false);
            holder = new AddressLookupSelectorListItemHolder();
            holder.nameView = view.findViewById(R.id.address_option_name);
            view.setTag(holder);
        }
        else
        {
            holder = (AddressLookupSelectorListItemHolder) convertView.getTag();
            view = convertView;
        }

        final String text;

        text = addresses.get(position).getAddress1();

        // The string concatenation turns a null first line into the text "null" instead of
        // failing.
        holder.nameView.setText("" + text);

        return view;
    }

    @Override
    public Address2 getItem(int position)
    {
        return addresses.get(position);
    }

    @Override
    public int getCount()
    {
        return addresses.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell addresses apart.
        return 0;
    }

    /**
     * Items holder to optimise performance
     */
    private static class AddressLookupSelectorListItemHolder
    {
        private CustomTextView nameView;
    }
}
