/*
 * Shows applied gift cards in a RecyclerView, one row per AppliedGiftCard with its card number,
 * display amount and a remove button. The list reference is kept as given and swapped whole by
 * setItems, which redraws every row. Each ViewHolder wires its remove button once, when it is
 * created, to the RemoveGiftCard callback passed to the adapter.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.giftcard.AppliedGiftCard;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {

    private List<AppliedGiftCard> items;
    private RemoveGiftCard removeListener;

    /**
     * Initialize the data set of the adapter
     */
    public GiftCardAdapter(List<AppliedGiftCard> items, RemoveGiftCard removeListener) {
        this.items = items;
        this.removeListener = removeListener;
    }

    /**
     * Updates internal items with latest data and notify UI to refresh
     */
    public void setItems(List<AppliedGiftCard> items) {
        // The list is replaced, not copied, so later edits the caller makes to it appear only
        // after another notify call.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.cardNumberView.setText(items.get(position).getCardNumber());
        viewHolder.cardBalanceView.setText(items.get(position).getAmount().getDisplayAmount(true));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.gift_card_list_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives, and no row
        // is bound while the count is zero.
        return (items != null) ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView cardNumberView;
        private CustomTextView cardBalanceView;
        private CustomButton removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            cardNumberView = itemView.findViewById(R.id.gift_card_item_card_number);
            cardBalanceView = itemView.findViewById(R.id.gift_card_item_card_balance);
            removeButton = itemView.findViewById(R.id.gift_card_item_remove);
            // The listener is bound here rather than in onBindViewHolder, so a recycled holder
            // keeps its one click handler instead of getting a new one on each bind.
            bindRemoveListener(removeListener);
        }

        private void bindRemoveListener(final RemoveGiftCard listener) {
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the callback gets the row's
                    // current position even after items shift. It is RecyclerView.NO_POSITION (-1)
                    // when the holder is no longer bound to a position.
                    listener.onCartAction(v.getContext(), getAdapterPosition());
                }
            });
        }
    }

    public interface RemoveGiftCard {
        void onCartAction(Context context, int position);
    }
}
