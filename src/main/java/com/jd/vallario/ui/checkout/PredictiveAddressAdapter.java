/*
 * Feeds address autocomplete suggestions to a list or dropdown. Typing drives getFilter, whose
 * filtering step starts an asynchronous fetch through AddressManager for the app's configured
 * country code. The success callback replaces the predictions list and notifies observers, and
 * getCount, getItem and getView read from that list. The filter never returns results, so what is
 * shown depends only on that callback.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import config.AppConfig2;

import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.AddressRepository;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.address.AddressManager;
import app.faq.callback.ResultCallback;
import app.model2.AddressSuggestion;
import app.commerce.RequestContext;

public class PredictiveAddressAdapter extends BaseAdapter implements Filterable {
    private List<AddressSuggestion> addresses;
    private AddressRepository addressRepository;
    private Context context;
    /**
     * Starts empty, so getCount is 0 until the first successful fetch. The constructor's list is
     * kept separately in addresses.
     */
    private List<AddressSuggestion> predictions = new ArrayList();

    public PredictiveAddressAdapter(Context context, List<AddressSuggestion> list, AddressRepository addressRepository) {
        this.context = context;
        this.addresses = list;
        this.addressRepository = addressRepository;
    }

    public void fetchPredictions(String query, String container) {
        AddressManager.create(this.addressRepository).fetchPredictiveAddressesByQuery(new RequestContext(this.context), AppConfig2.getInstance().getCountryCode(), query, container, new ResultCallback<List<AddressSuggestion>>() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onSuccess(List<AddressSuggestion> list) {
                // Replaces the list rather than merging, so each response fully decides the rows.
                PredictiveAddressAdapter.this.predictions = list;
                PredictiveAddressAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.predictions.size();
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return new Filter() {
            // Results arrive asynchronously through fetchPredictions, so no filter results are returned
            @Override // android.widget.Filter
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // A null constraint starts no fetch and leaves the current predictions in place.
                if (charSequence == null) {
                    return null;
                }
                // Android's Filter runs this on a worker thread. The container argument is always
                // null from this path.
                PredictiveAddressAdapter.this.fetchPredictions(charSequence.toString(), null);
                return null;
            }

            @Override // android.widget.Filter
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            }
        };
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.predictions.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when no recycled view is given. Otherwise the passed view is reused
            // and only its text is set again.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.predictive_address_list_item, parent, false);
        }
        ((CustomTextView) view.findViewById(R.id.order_details_predictive_address_text)).setText(((AddressSuggestion) getItem(position)).getAddressString());
        return view;
    }
}
