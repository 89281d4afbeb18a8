/*
 * Binds each inspiration entry to a full-size cell with its image and like count, and on a tap
 * passes the image address and the tagged product ids to the listener. Unlike the home grid, it
 * always uses the large square image. It loads through the fragment's context, so that fragment
 * must be attached whenever rows are bound.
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

import java.util.ArrayList;
import java.util.List;

import app.banner.GlideLoader;
import app.model.inspiration.Inspiration2;
import app.model.inspiration.TaggedProduct;

/**
 * Customers' photos of a product, one a page; a tap on a photo shows the products tagged in it.
 */
public class CuralatePDPAdapter extends RecyclerView.Adapter<CuralatePDPAdapter.ViewHolder> {

    public interface CuralateImageListener {
        void openShopTheLook(String imageUrl, ArrayList<String> productIds);
    }

    private final Fragment fragment;
    private final List<Inspiration2> entries;
    private final CuralateImageListener listener;

    public CuralatePDPAdapter(Fragment fragment, List<Inspiration2> entries, CuralateImageListener listener) {
        this.fragment = fragment;
        this.entries = entries;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_image, parent, false);
        // Both dimensions match the parent, so each cell fills the list's viewport, one entry per
        // page.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Inspiration2 entry = entries.get(position);
        // A missing media or large square gives a null imageUrl; no medium image is tried instead.
        String imageUrl = entry.getMedia() != null && entry.getMedia().getLargeSquare() != null ? entry.getMedia().getLargeSquare().getLink() : null;
        holder.text.setText(entry.getSource() != null ? String.valueOf(entry.getSource().getLikeCount()) : "");
        // requireContext throws IllegalStateException if the fragment is not attached at bind
        // time.
        GlideLoader.load(fragment.requireContext(), imageUrl, holder.image);
        holder.itemView.setOnClickListener(v -> {
            // An ArrayList rather than a List, because the listener's signature asks for one.
            ArrayList<String> productIds = new ArrayList<>();
            if (entry.getProducts() != null) {
                for (TaggedProduct product : entry.getProducts()) {
                    // Entries without metadata are skipped, so the list may come out empty.
                    if (product.getMetadata() != null) {
                        productIds.add(product.getMetadata().getProductId());
                    }
                }
            }
            listener.openShopTheLook(imageUrl, productIds);
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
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
