/*
 * Lays out the More menu's items as rows indented by level, and forwards a tap to the selection
 * handler as the row's adapter position. The rows use the same layout and indent rule as the side
 * menu.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.moremenu.MoreMenuItemsListener;
import com.size.R;

import java.util.List;

import app.navigation.MenuSelectionHandler;
import menumodel.MenuItemInfo;

/**
 * The More menu's rows, indented by their level; a tap opens the row's target (the listener's
 * login and account screens would replace it, so a row's tap does not go to the listener).
 */
public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.ViewHolder> {

    private final List<MenuItemInfo> items;
    private final MenuSelectionHandler handler;
    private final MoreMenuItemsListener listener;

    public MoreMenuAdapter(List<MenuItemInfo> items, MenuSelectionHandler handler, MoreMenuItemsListener listener) {
        this.items = items;
        this.handler = handler;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItemInfo item = items.get(position);
        holder.title.setText(item.getTitle());
        // For example, a base padding of 12 px and level 1 give 24 px; level 0 keeps the base of
        // 12 px.
        holder.title.setPadding(item.getLevel() * holder.basePaddingLeft + holder.basePaddingLeft, holder.title.getPaddingTop(),
                holder.title.getPaddingRight(), holder.title.getPaddingBottom());
        // getAdapterPosition is evaluated on the tap, so a row moved after binding still reports
        // its current place.
        holder.itemView.setOnClickListener(v -> handler.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final int basePaddingLeft;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_item_title);
            // Captured before any setPadding call, so the base stays the layout's value for the
            // life of the holder.
            basePaddingLeft = title.getPaddingLeft();
        }
    }
}
