/*
 * Binds recently viewed products into grid cells. Three taps go to the callback, each with the
 * product id: the cell, the wishlist button and the quick-buy button. The loyalty price is
 * switched on by either of two flags. memberPrices is fixed at construction; discountEligible can
 * change later. Changing discountEligible or the column count rebinds every cell.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.List;
import java.util.Locale;

import app.banner.GlideLoader;
import app.banner.TagLayoutSpec;
import pricing.PriceFormatter;
import product.Product2;

/**
 * The products viewed last, in a grid on the search screen: image, name and price (the member
 * price for members), with quick buy and wishlist buttons.
 */
public class SearchRecentlyViewedAdapter extends RecyclerView.Adapter<SearchRecentlyViewedAdapter.ViewHolder> {

    public interface SearchRecentlyViewedCallback {
        void onSuggestionTap(String plu);

        void onWishlistTapped(String plu);

        void onQuickBuyTapped(String plu);
    }

    private final Context context;
    /**
     * The comparison is strict: 320 dpi is above DENSITY_HIGH (240) and gives true, while 240
     * itself gives false. The result is passed to TagLayoutSpec to pick the image address.
     */
    private final boolean highDensity;
    private final List<Product2> products;
    private final SearchRecentlyViewedCallback callback;
    private final boolean memberPrices;
    private int columnCount;
    private boolean discountEligible;

    public SearchRecentlyViewedAdapter(Context context, int densityDpi, List<Product2> products, SearchRecentlyViewedCallback callback,
                                       int columnCount, boolean discountEligible, boolean memberPrices) {
        this.context = context;
        this.highDensity = densityDpi > DisplayMetrics.DENSITY_HIGH;
        this.products = products;
        this.callback = callback;
        this.columnCount = columnCount;
        this.discountEligible = discountEligible;
        this.memberPrices = memberPrices;
    }

    public void setDiscountEligible(boolean discountEligible) {
        this.discountEligible = discountEligible;
        // Rebinds all cells so the prices shown follow the new eligibility.
        notifyDataSetChanged();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        // Every cell is rebound after the count changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, so that
        // context's theme applies to the cells.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_recently_viewed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product2 product = products.get(position);
        holder.name.setText(product.getName());
        // The loyalty price is asked for when either flag is set. The formatter hands back a
        // normal price and a reduced one, and the reduced one is shown whenever it is not null.
        PriceFormatter.bindLoyaltyPrice(context, product, memberPrices || discountEligible, "", (price, reduced) ->
                holder.price.setText(reduced != null ? reduced : price), Locale.getDefault());
        // Without an image address, no load starts for this product.
        if (product.getImageUrl() != null) {
            GlideLoader.load(context, new TagLayoutSpec(product.getImageUrl(), highDensity).getImageUrl(), holder.image);
        }
        // All three taps report the same product id; only the callback method differs.
        holder.itemView.setOnClickListener(v -> callback.onSuggestionTap(product.getId()));
        holder.wishlist.setOnClickListener(v -> callback.onWishlistTapped(product.getId()));
        holder.quickBuy.setOnClickListener(v -> callback.onQuickBuyTapped(product.getId()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final ImageButton wishlist;
        final View quickBuy;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.search_recent_image);
            name = itemView.findViewById(R.id.search_recent_name);
            price = itemView.findViewById(R.id.search_recent_price);
            wishlist = itemView.findViewById(R.id.search_recent_wishlist);
            quickBuy = itemView.findViewById(R.id.search_recent_quick_buy);
        }
    }
}
