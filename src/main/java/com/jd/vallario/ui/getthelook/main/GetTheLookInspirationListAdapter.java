/*
 * Shows a list of Inspiration2 items as image tiles in a RecyclerView. Each image URL is built
 * from the item's resizing service and loaded with GlideLoader, and tapping a tile passes that
 * item's ID to the click listener. isVertical chooses which size argument is set, and isLarge
 * chooses the larger size.
 */
package com.jd.vallario.ui.getthelook.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.image.VerticalScrollImageView;
import com.size.R;

import app.banner.GlideLoader;
import app.banner.TagLayoutSpec;
import app.model.media.ResizingService2;

import java.util.List;

import listener.InspirationClickListener;

import app.model.inspiration.Inspiration2;

public class GetTheLookInspirationListAdapter extends RecyclerView.Adapter<GetTheLookInspirationListAdapter.ViewHolder> {
    /**
     * This is a non-static inner class so onClick can read the adapter's items list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private VerticalScrollImageView imageView;
        private InspirationClickListener listener;


        public ViewHolder(View itemView, InspirationClickListener listener, boolean vertical) {
            // Keeps itemView available in the base class.
            super(itemView);
            this.listener = listener;

            imageView = (VerticalScrollImageView)itemView.findViewById(R.id.inspiration_list_item_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes back while the item is being removed or a layout is pending, so
            // such a click is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onInspirationClicked(items.get(position).getId());
        }
    }

    private Context context;
    private List<Inspiration2> items;
    private boolean isLarge;
    private boolean isVertical;
    private InspirationClickListener listener;


    public GetTheLookInspirationListAdapter(Context context, List<Inspiration2> items, InspirationClickListener listener,
                                            boolean isLarge, boolean isVertical)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.isLarge = isLarge;
        this.isVertical = isVertical;
    }

    /**
     * Returns the text between the first and second '='. For example, "w=abc" gives "abc" and
     * "a=b=c" gives "b". Text without '=' is returned unchanged. Something must follow the '=',
     * because "x=" splits into one element and params[1] then throws
     * ArrayIndexOutOfBoundsException.
     */
    public String extractParam(String param)
    {
        String extractedParam = param;

        if(param.contains("="))
        {
            String[] params = param.split("=");

            extractedParam = params[1];
        }

        return extractedParam;
    }

    @Override
    public void onBindViewHolder(GetTheLookInspirationListAdapter.ViewHolder holder, int position) {
        // Without a resizing service the URL stays empty, and the empty string is still handed to
        // the loader.
        String url = "";
        Inspiration2 item = items.get(position);
        ResizingService2 resizingService =  item.getMedia().getResizingService();

        if (resizingService != null) {
            String[] sizes = TagLayoutSpec.getSizes(resizingService.getProperties(), extractParam(resizingService.getHref()));

            // Horizontal lists request 350 when large and 200 when small in the first size slot,
            // leaving the second at 0. Vertical lists set the second slot instead: 700 when large
            // and 500 when small, for example buildUrl(href, sizes, 0, 700).
            if (!isVertical ) {

                if(isLarge)
                {
                    url = TagLayoutSpec.buildUrl(extractParam(resizingService.getHref()), sizes, 350, 0);
                }
                else
                {
                    url = TagLayoutSpec.buildUrl(extractParam(resizingService.getHref()), sizes, 200, 0);
                }

            } else {
                if(isLarge)
                {
                    url = TagLayoutSpec.buildUrl(extractParam(resizingService.getHref()), sizes, 0, 700);
                }
                else
                {
                    url = TagLayoutSpec.buildUrl(extractParam(resizingService.getHref()), sizes, 0, 500);
                }
            }
        }

        if (url != null) {
            // Clearing the drawable first stops a recycled holder from showing the previous item's
            // image while the new one loads.
            holder.imageView.setImageDrawable(null);
            GlideLoader.load(this.context, url, holder.imageView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_the_look_inspiration_list_item, parent, false);
        return new ViewHolder(v, listener, isVertical);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
