/*
 * Holds the image, the status indicator and the root view of one thumbnail row, each looked up
 * once by id so that binding does not search the layout again.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView thumbnailImage;
    protected final View statusIndicator;
    protected final View itemView;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_image);
        statusIndicator = itemView.findViewById(R.id.thumbnail_status_indicator);
    }

}
