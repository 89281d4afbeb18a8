/*
 * Lists products as rows with an image and a name, and hands a tapped product's id to the
 * callback, which does the loading. Images load through GlideLoader with the fragment's context,
 * so the fragment must be attached while rows bind.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.List;

import app.banner.GlideLoader;
import app.banner.TagLayoutSpec;
import product.Product2;

/**
 * Products the customer looked at before, each with its image and name; a tap opens the product.
 */
public class RecentlyViewedRecyclerAdapter extends RecyclerView.Adapter<RecentlyViewedRecyclerAdapter.ViewHolder> {

    /**
     * Implemented by the screen that holds the list. The adapter calls it once for each tap on a
     * row.
     */
    public interface RecentlyViewedCallback {
        /**
         * The product of the plu, with its sizes.
         */
        void loadSizes(String plu);
    }

    /**
     * Used only for its context when loading images. requireContext throws IllegalStateException
     * if the fragment is not attached.
     */
    private final Fragment fragment;
    private final List<Product2> products;
    private final RecentlyViewedCallback callback;

    public RecentlyViewedRecyclerAdapter(Fragment fragment, List<Product2> products, RecentlyViewedCallback callback) {
        this.fragment = fragment;
        this.products = products;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product2 product = products.get(position);
        holder.text.setText(product.getName());
        // For products without an image address, the load is skipped.
        if (product.getImageUrl() != null) {
            // The address is built by TagLayoutSpec from the product's image URL and two true
            // flags, and then handed to GlideLoader.
            GlideLoader.load(fragment.requireContext(), new TagLayoutSpec(product.getImageUrl(), true, true).getImageUrl(), holder.image);
        }
        // The product is captured at bind time, so the tap reports the product shown in that row.
        holder.itemView.setOnClickListener(v -> callback.loadSizes(product.getId()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            text = itemView.findViewById(R.id.item_text);
        }
    }
}
