/*
 * Binds each inspiration item to a grid cell holding one image and its like count, and turns a tap
 * into a shop-the-look request carrying the image address and the product ids tagged in it. The
 * image size is chosen on each bind from the screen density given at construction. The ids are
 * gathered when the cell is tapped, from the item bound to that cell.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.banner.GlideLoader;
import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationLink;
import app.model.inspiration.TaggedProduct;

/**
 * Customers' photos on the home page, in a grid; a tap on a photo shows the products tagged in it.
 * Screens of high density get the larger images.
 */
public class CuralateHomeAdapter extends RecyclerView.Adapter<CuralateHomeAdapter.ViewHolder> {

    public interface CuralateImageListener {
        void onShopTheLook(String imageUrl, List<String> productIds);

        void onOpenLinkRequested();
    }

    private final Context context;
    private final int densityDpi;
    private final List<Inspiration2> items;
    private final CuralateImageListener listener;

    public CuralateHomeAdapter(Context context, int densityDpi, List<Inspiration2> items, CuralateImageListener listener) {
        this.context = context;
        this.densityDpi = densityDpi;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_image, parent, false);
        // Width fills the grid column and height follows the content, replacing the inflated
        // root's layout parameters.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Inspiration2 item = items.get(position);
        InspirationLink link = null;
        if (item.getMedia() != null) {
            // Densities above DENSITY_HIGH (240 dpi) take the large square: 320 dpi gets large,
            // while 240 and below get medium. A null media or link leaves imageUrl null, and that
            // null still goes to the loader and to the tap.
            link = densityDpi > DisplayMetrics.DENSITY_HIGH ? item.getMedia().getLargeSquare() : item.getMedia().getMediumSquare();
        }
        String imageUrl = link != null ? link.getLink() : null;
        // A missing source shows an empty count rather than zero.
        holder.text.setText(item.getSource() != null ? String.valueOf(item.getSource().getLikeCount()) : "");
        GlideLoader.load(context, imageUrl, holder.image);
        // Set on every bind, so a recycled cell's old listener is replaced by one for the current
        // item.
        holder.itemView.setOnClickListener(v -> {
            List<String> productIds = new ArrayList<>();
            if (item.getProducts() != null) {
                for (TaggedProduct product : item.getProducts()) {
                    // Tagged products without metadata are left out, so the list can be shorter
                    // than the tags or empty.
                    if (product.getMetadata() != null) {
                        productIds.add(product.getMetadata().getProductId());
                    }
                }
            }
            listener.onShopTheLook(imageUrl, productIds);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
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
