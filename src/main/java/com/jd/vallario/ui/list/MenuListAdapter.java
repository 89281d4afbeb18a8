/*
 * Shows menu items as indented text rows and reports a tapped row's position to a selection
 * handler, which decides what that position means. The indent is built from the title's own left
 * padding in the layout, which is read once for each ViewHolder.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.List;

import app.navigation.MenuSelectionHandler;
import menumodel.MenuItemInfo;

/**
 * The side menu's rows, indented by their level; a tap opens the row's target. The flag tells whether the customer's loyalty membership runs now.
 */
public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {

    private final List<MenuItemInfo> items;
    private final MenuSelectionHandler handler;
    private final boolean membershipActive;

    public MenuListAdapter(List<MenuItemInfo> items, MenuSelectionHandler handler, boolean membershipActive) {
        this.items = items;
        this.handler = handler;
        this.membershipActive = membershipActive;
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
        // Left padding is (level + 1) times the base: with a base of 16 px, level 0 gives 16 and
        // level 2 gives 48.
        holder.title.setPadding(item.getLevel() * holder.basePaddingLeft + holder.basePaddingLeft, holder.title.getPaddingTop(),
                holder.title.getPaddingRight(), holder.title.getPaddingBottom());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped rather than captured at bind time, so it
            // follows any moves made since the row was bound.
            handler.onItemSelected(holder.getAdapterPosition());

        });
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
            // Read once when the holder is built, before any bind changes it, so rebinding a
            // recycled row never stacks the indent.
            basePaddingLeft = title.getPaddingLeft();
        }
    }
}
