/*
 * Binds one RecyclerView row for each Wishlist2 in the list given to the constructor. The adapter
 * reads from that list directly, so the caller's changes appear once it notifies the adapter. The
 * holder caches each row's views, so binding only sets text, visibility and listeners. Every tap
 * calls back into the WishListHomeContract.View with the row's wishlist ID.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.List;

import app.wishlist2.Wishlist2;

/**
 * One row per wishlist: its name and item count; a tap opens it. Remote lists (those with an ID)
 * also offer share, rename, delete and add-all-to-basket.
 */
public class ListOfWishListAdapter extends RecyclerView.Adapter<ListOfWishListAdapter.WishListViewHolder> {

    private final List<Wishlist2> wishlists;
    private final WishListHomeContract.View view;

    public ListOfWishListAdapter(List<Wishlist2> wishlists, WishListHomeContract.View view) {
        this.wishlists = wishlists;
        this.view = view;
    }

    @NonNull
    @Override
    public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WishListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WishListViewHolder holder, int position) {
        Wishlist2 wishlist = wishlists.get(position);
        String id = wishlist.getID();
        // A list with null products counts as zero. The count both picks the plural form and fills
        // its placeholder, so 1 gives the singular and 3 the plural.
        int count = wishlist.getProducts() == null ? 0 : wishlist.getProducts().size();
        holder.name.setText(wishlist.getName());
        holder.count.setText(holder.itemView.getResources().getQuantityString(R.plurals.wish_list_item_count, count, count));
        // Each listener captures the ID at bind time, so a recycled row reports the list it now
        // shows.
        holder.itemView.setOnClickListener(v -> view.openWishlistDetails(id));
        // With a null ID the whole action group is hidden. Share sits inside that group, so it
        // appears only when the list has an ID and is shareable.
        int remoteOnly = id != null ? View.VISIBLE : View.GONE;
        holder.actions.setVisibility(remoteOnly);
        holder.share.setVisibility(wishlist.isShareable() ? View.VISIBLE : View.GONE);
        holder.share.setOnClickListener(v -> view.shareWishlistRequest(id));
        holder.edit.setOnClickListener(v -> view.editWishlist(id));
        // Delete goes through confirmTransfer rather than deleting at once.
        holder.delete.setOnClickListener(v -> view.confirmTransfer(id));
        holder.addToBasket.setOnClickListener(v -> view.addItemsToBasket(id));
    }

    @Override
    public int getItemCount() {
        return wishlists.size();
    }

    static class WishListViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView name;
        final CustomTextView count;
        final View actions;
        final View share;
        final View edit;
        final View delete;
        final View addToBasket;

        WishListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wishlist_home_item_name);
            count = itemView.findViewById(R.id.wishlist_home_item_count);
            actions = itemView.findViewById(R.id.wishlist_home_item_actions);
            share = itemView.findViewById(R.id.wishlist_home_item_share);
            edit = itemView.findViewById(R.id.wishlist_home_item_edit);
            delete = itemView.findViewById(R.id.wishlist_home_item_delete);
            addToBasket = itemView.findViewById(R.id.wishlist_home_item_add_to_basket);
        }
    }
}
