/*
 * Lists a product's variants by colour and image. A tap is reported to the product-detail listener
 * as the row's current adapter position. Images load through GlideLoader with the fragment's
 * context, so the fragment must be attached while rows bind.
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
import listeners.ProductDetailListener;
import product.ProductVariant;

/**
 * The other colours of a product, each with its image; a tap selects the colour.
 */
public class VariantsListAdapter extends RecyclerView.Adapter<VariantsListAdapter.ViewHolder> {

    private final List<ProductVariant> variants;
    private final Fragment fragment;
    /**
     * Passed to TagLayoutSpec to choose the image address.
     */
    private final boolean highResImages;
    /**
     * Receives the tapped variant's position; the adapter keeps no selection of its own.
     */
    private final ProductDetailListener listener;

    public VariantsListAdapter(List<ProductVariant> variants, Fragment fragment, boolean highResImages, boolean isTablet, ProductDetailListener listener) {
        this.variants = variants;
        this.fragment = fragment;
        this.highResImages = highResImages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads from the caller's list as given, since the constructor stores it without copying.
        ProductVariant variant = variants.get(position);
        holder.text.setText(variant.getColour());
        // The image address comes from the variant's resizing service. A variant with no image or
        // no service takes the other branch.
        if (variant.getImage() != null && variant.getImage().getResizingService() != null) {
            GlideLoader.load(fragment.requireContext(), new TagLayoutSpec(variant.getImage().getResizingService().getHref(), highResImages, true).getImageUrl(), holder.image);
        } else {
            // A null address cancels a load still running for the row's earlier variant and clears the image.
            GlideLoader.load(fragment.requireContext(), null, holder.image);
        }
        // The position is read at tap time, so it reflects where the row is now rather than where
        // it was bound.
        holder.itemView.setOnClickListener(v -> listener.onVariantSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return variants.size();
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
