/*
 * RecyclerView adapter that shows one row per StoresWithStocks with distance, address and stock
 * status, colouring the status by whether the store has stock. Tapping a row passes its store id
 * to the StoreDetailClickListener. The list is kept by reference, so changes the caller makes
 * appear only after the adapter is notified.
 */
package com.jd.vallario.ui.pickfromstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.StockViewHolder> {
    private final StoreDetailClickListener clickListener;
    private final Context context;
    private final List<StoresWithStocks> stores;

    public interface StoreDetailClickListener {
        void onStoreClick(String storeId);
    }

    public static class StockViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView addressView;
        private final CustomTextView distanceView;
        private final RelativeLayout rowParent;
        private final CustomTextView stockStatusView;

        public StockViewHolder(@NonNull View view) {
            super(view);
            this.rowParent = (RelativeLayout) view.findViewById(R.id.stock_row_parent);
            this.distanceView = (CustomTextView) view.findViewById(R.id.distance);
            this.addressView = (CustomTextView) view.findViewById(R.id.address);
            this.stockStatusView = (CustomTextView) view.findViewById(R.id.stock_status);
        }
    }

    public StoresAdapter(Context context, List<StoresWithStocks> list, StoreDetailClickListener storeDetailClickListener) {
        this.context = context;
        this.stores = list;
        this.clickListener = storeDetailClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        List<StoresWithStocks> list = this.stores;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder stockViewHolder, int position) {
        final StoresWithStocks storesWithStocks = this.stores.get(position);
        if (storesWithStocks != null) {
            // Distance is shown with two decimals and then the unit, so 1.5 with mi gives "1.50
            // mi" and a null unit gives "1.50 " with a trailing space; String.format uses the
            // default locale, so the decimal separator can be a comma.
            float distance = storesWithStocks.getDistance();
            String distanceUnit = "";
            if (storesWithStocks.getDistanceUnit() != null) {
                distanceUnit = storesWithStocks.getDistanceUnit();
            }
            stockViewHolder.distanceView.setText(String.format("%.2f %s", distance, distanceUnit));
            String address = storesWithStocks.getAddress();
            // An empty or null address clears the address text.
            if (!TextUtils.isEmpty(address)) {
                stockViewHolder.addressView.setText(address);
            } else {
                stockViewHolder.addressView.setText("");
            }
            stockViewHolder.stockStatusView.setText(storesWithStocks.getStockStatus());
            // Both branches set a colour, so a recycled row never keeps the colour of the store it
            // showed before.
            if (storesWithStocks.isInStock()) {
                stockViewHolder.stockStatusView.setTextColor(ContextCompat.getColor(this.context, R.color.basket_colour));
            } else {
                stockViewHolder.stockStatusView.setTextColor(ContextCompat.getColor(this.context, R.color.vco_color_true_red));
            }
        }
        // The click listener is set again on every bind, so a recycled row reports the store it
        // now shows; for a null item a tap does nothing.
        stockViewHolder.rowParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StoresAdapter.this.clickListener != null && storesWithStocks != null) {
                    StoresAdapter.this.clickListener.onStoreClick(storesWithStocks.getStoreId());
                }
            }
        });
    }

    @Override
    @NonNull
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent to get layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new StockViewHolder(LayoutInflater.from(this.context).inflate(R.layout.stock_row, viewGroup, false));
    }
}
