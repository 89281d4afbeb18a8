/*
 * Shows delivery message strings in a RecyclerView, one text row per string, with rows created by
 * onCreateViewHolder and filled by position in onBindViewHolder.
 */
package com.jd.vallario.ui.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.List;

public class DeliveryMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> messages;

    public DeliveryMessageAdapter(List<String> messages) {
        this.messages = messages;
    }

    /**
     * The list held so far is cleared before the field switches to the new list, which is stored
     * as given rather than copied. notifyDataSetChanged then redraws every row.
     */
    public void setMessages(List<String> messages){
        this.messages.clear();
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DeliveryMessageViewHolder.
        DeliveryMessageViewHolder viewHolder = (DeliveryMessageViewHolder)holder;
        viewHolder.messageView.setText(messages.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_message_item, parent, false);
        return new DeliveryMessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private class DeliveryMessageViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView messageView;
        DeliveryMessageViewHolder(View itemView) {
            super(itemView);
            messageView = (CustomTextView) itemView.findViewById(R.id.delivery_message);
        }

    }
}
