/*
 * Shows try-on requests with their size and status. The product name comes from the request or,
 * when the request has no product, from a fetch through the product repository. The row shows the
 * PLU until that fetch answers. A tap always reports the request's PLU to the listener.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestItemListener;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.catalog.ProductRepository2;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import product.Product2;
import tryon.TryonRequest;

/**
 * The customer's try-on requests in a store: the product (loaded by its PLU when the request
 * does not carry it), the size and the request's state; a tap hands on the product's PLU.
 */
public class TryOnRequestsAdapter extends RecyclerView.Adapter<TryOnRequestsAdapter.ViewHolder> {

    private final List<TryonRequest> requests;
    private final ProductRepository2 productRepository;
    private final TryonRequestItemListener listener;

    public TryOnRequestsAdapter(List<TryonRequest> requests, ProductRepository2 productRepository, TryonRequestItemListener listener) {
        // The list is copied, so clearRequests empties only the adapter's copy and leaves the
        // caller's list as it was.
        this.requests = new ArrayList<>(requests);
        this.productRepository = productRepository;
        this.listener = listener;
    }

    public void clearRequests() {
        requests.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.try_on_request_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TryonRequest request = requests.get(position);
        holder.size.setText(request.getSize());
        holder.status.setText(request.getStatus());
        // Set before the early return, so rows with and without a product both respond to taps.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(request.getPlu()));
        if (request.getProduct() != null) {
            holder.name.setText(request.getProduct().getName());
            return;
        }
        // The PLU stands in for the name until the product arrives, and it stays if the fetch
        // fails.
        holder.name.setText(request.getPlu());
        // Every bind of a row without a product starts a new fetch.
        productRepository.fetchProduct(new RequestContext(holder.itemView.getContext()), request.getPlu(), new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                // By the time the answer comes, the holder may have been recycled for another row.
                // The name is written only if the holder still sits at the position it was bound
                // for, and only for a non-null product.
                if (holder.getAdapterPosition() == position && product != null) {
                    holder.name.setText(product.getName());
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.try_on_request_name);
            size = itemView.findViewById(R.id.try_on_request_size);
            status = itemView.findViewById(R.id.try_on_request_status);
        }
    }
}
