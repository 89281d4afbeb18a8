/*
 * Shows the payment methods as radio buttons with exactly one checked. The chosen index lives in
 * the adapter, not in the views. A tap records the row's position and rebinds the old and new
 * rows. Each bind checks a button only when its position equals that index, so recycled rows never
 * keep a stale check.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.List;

import app.order.PaymentMethod2;

/**
 * The payment methods of a checkout, one of which is chosen; the first is chosen at the start.
 */
public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolder> {

    private final List<PaymentMethod2> paymentMethods;
    /**
     * Starts at 0, so the first method is checked until a tap. Callers read it back through
     * getSelectedPosition.
     */
    private int selectedPosition;

    public PaymentTypeAdapter(List<PaymentMethod2> paymentMethods, int itemCount) {
        this.paymentMethods = paymentMethods;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_type_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(paymentMethods.get(position).getName());
        holder.name.setChecked(position == selectedPosition);
        holder.name.setOnClickListener(v -> {
            // Both rows are rebound: the old one to clear its check, the new one to set it.
            int previous = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.payment_type_name);
        }
    }
}
