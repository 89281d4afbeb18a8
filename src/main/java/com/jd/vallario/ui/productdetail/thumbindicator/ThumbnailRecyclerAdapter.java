/*
 * Binds each thumbnail row from the presenter. It loads the URL into the image with Glide, shows
 * the status indicator only on the selected position, and sends each click to both the selection
 * and the click callbacks. The item count comes straight from the presenter.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.size.R;

class ThumbnailRecyclerAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

    private final ThumbnailIndicatorContract$Presenter presenter;
    private final Context context;

    public ThumbnailRecyclerAdapter(Context context, ThumbnailIndicatorContract$Presenter presenter) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(context).inflate(R.layout.thumb_indicator_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, int position) {
        String thumbUrl = presenter.getThumbnailUrl(position);
        Glide.with(context).load(Uri.parse(thumbUrl)).into(holder.thumbnailImage);

        int selectedPosition = presenter.getSelectedPosition();
        // With -1, or with any other selected position, the indicator is hidden, so a recycled row
        // that showed an earlier selection is reset.
        if(selectedPosition != -1){
            if(selectedPosition == position) {
                holder.statusIndicator.setVisibility(View.VISIBLE);
            }
            else {
                holder.statusIndicator.setVisibility(View.GONE);
            }
        }
        else{
            holder.statusIndicator.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens, not when the row is bound, so
                // the position stays correct after items shift; the selection is updated before
                // the click is forwarded.
                presenter.setSelectedPosition(holder.getAdapterPosition());
                presenter.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

}
