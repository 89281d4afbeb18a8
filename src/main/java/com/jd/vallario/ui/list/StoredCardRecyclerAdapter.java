/*
 * Shows stored cards with one radio-checked card, held by index in the adapter. A tap on the row
 * or on its radio button records the new index. It rebinds the old and new rows so only one button
 * stays checked. It then tells the listener which card was chosen and passes that card's id as the
 * payment token.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.List;

import cards.Card;

/**
 * The customer's stored cards as a single-choice list: number, type and expiry of each, a radio
 * button marking the chosen one. The delete buttons show only when the list is editable.
 */
public class StoredCardRecyclerAdapter extends RecyclerView.Adapter<StoredCardRecyclerAdapter.ViewHolder> {

    /**
     * Told which card was chosen, by its position, and handed its token to pay with.
     */
    public interface ItemListener {
        /**
         * On every tap, onCardSelected is called before submitPaymentToken.
         */
        void onCardSelected(int index, Card card);

        void submitPaymentToken(String token);
    }

    private final ItemListener listener;
    private final List<Card> cards;
    private final boolean editable;
    /**
     * NO_POSITION means no card is chosen, so no radio button is checked until the first tap.
     */
    private int selected = RecyclerView.NO_POSITION;

    public StoredCardRecyclerAdapter(ItemListener listener, List<Card> cards, boolean editable) {
        this.listener = listener;
        this.cards = cards;
        this.editable = editable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_card_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Card card = cards.get(position);
        holder.number.setText(card.getMaskedNumber());
        holder.type.setText(card.getCardType());
        holder.expiry.setText(card.getExpiryDate());
        holder.radio.setChecked(position == selected);
        // The delete button shows only when the adapter was built as editable; otherwise it takes
        // no space.
        holder.delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // One listener serves both the row and the radio button, so either tap has the same
        // effect.
        View.OnClickListener select = v -> {
            // Read at tap time so the index matches the row's current place in the list.
            int index = holder.getAdapterPosition();
            int previous = selected;
            selected = index;
            notifyItemChanged(previous);
            notifyItemChanged(index);
            listener.onCardSelected(index, cards.get(index));
            // The card's id is what is handed over as the token.
            listener.submitPaymentToken(cards.get(index).getId());
        };
        holder.itemView.setOnClickListener(select);
        holder.radio.setOnClickListener(select);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cards == null ? 0 : cards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton radio;
        private final TextView number;
        private final TextView type;
        private final TextView expiry;
        private final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.radiobtn);
            number = itemView.findViewById(R.id.card_number);
            type = itemView.findViewById(R.id.card_holder);
            expiry = itemView.findViewById(R.id.card_expiry);
            delete = itemView.findViewById(R.id.img_delete_card);
        }
    }
}
