/*
 * Shows one facet's values as toggle buttons whose checked state is read from the shared
 * ProductSearchState filters, not kept in the adapter. A tap adds a filter for the value, or
 * removes the one already there, then calls the listener, which is expected to reload the list.
 * The presenter's loadProducts reads the same singleton, so the change reaches the next request.
 */
package com.jd.vallario.ui.productListing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.size.R;

import java.util.List;

import app.catalog.ProductSearchState;
import search.Facet2;
import search.FacetValue;

/**
 * The values of one facet in a row above the product list; a tap adds the value to the list's
 * filters or takes it away, and the list reloads.
 */
public class QuickRefineAdapter extends RecyclerView.Adapter<QuickRefineAdapter.ViewHolder> {

    public interface OnChangedListener {
        void onChanged();
    }

    private final Context context;
    private final Facet2 facet;
    private final OnChangedListener listener;

    public QuickRefineAdapter(Context context, Facet2 facet, OnChangedListener listener) {
        this.context = context;
        this.facet = facet;
        this.listener = listener;
    }

    /**
     * A value is selected when a filter has both the facet's key and the value's value. The result
     * is the first such index, or -1 if there is none.
     */
    private int indexOf(FacetValue value) {
        List<ProductFilter> filters = ProductSearchState.getInstance().getFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (facet.getKey().equals(filters.get(i).getKey()) && value.getValue().equals(filters.get(i).getValue())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((ToggleButton) LayoutInflater.from(context).inflate(R.layout.quick_refine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FacetValue value = facet.getValues().get(position);
        holder.toggle.setText(value.getDisplayName());
        holder.toggle.setTextOn(value.getDisplayName());
        holder.toggle.setTextOff(value.getDisplayName());
        // The checked state comes from the filters at bind time. The toggle itself holds no state
        // the adapter reads back.
        holder.toggle.setChecked(indexOf(value) >= 0);
        holder.toggle.setOnClickListener(v -> {
            // The index is looked up again at tap time, because the filter list may have changed
            // since binding, for example through the refine drawer. removeFilterAt needs the
            // current position.
            int index = indexOf(value);
            if (index >= 0) {
                ProductSearchState.getInstance().removeFilterAt(index);
            } else {
                ProductSearchState.getInstance().addFilter(new ProductFilter(facet.getDisplayName(), facet.getKey(), value.getDisplayName(), value.getValue(), false));
            }
            listener.onChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A facet with null values shows no rows, which also keeps onBindViewHolder from reading
        // them.
        return facet.getValues() != null ? facet.getValues().size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ToggleButton toggle;

        ViewHolder(ToggleButton toggle) {
            super(toggle);
            this.toggle = toggle;
        }
    }
}
