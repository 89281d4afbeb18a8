/*
 * Shows campaign photos in a two-column grid, fetched PAGE_SIZE chapters at a time. loadMoreItems
 * runs when a view is created and nothing is loaded yet, and again from LoadMoreScrollListener,
 * which writes the package-private scroll fields. isLoading and lastPageLoaded keep requests from
 * overlapping or running past the end. Each chapter adds at most one URL to imageUrls, the list
 * the adapter binds through Glide.
 */
package com.jd.vallario.ui.mystyles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.size.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.webapi.CampaignStylesClient;
import config.AppConfig2;
import requests.JsonResponse;

/**
 * The campaign's gallery of customers' styles, a page at a time as the list scrolls, and the way
 * in to take part with a photo of one's own.
 */
public class MyStylesFragment extends Fragment {
    /**
     * This is both the request size and the end test: a page of fewer than 20 chapters marks the
     * last one.
     */
    private static final int PAGE_SIZE = 20;

    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    /**
     * This and the next two fields are refreshed by LoadMoreScrollListener on each scroll and only
     * read there.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItemPosition;
    /**
     * Set before a request and cleared in its callback whatever the outcome.
     */
    boolean isLoading;
    private boolean lastPageLoaded;
    /**
     * Counts chapters, not images, because it is the offset of the next request. A page of 20
     * chapters with 3 lacking images adds 17 URLs but moves the offset by 20.
     */
    private int chaptersLoaded;
    /**
     * Kept on the fragment rather than the view, so a recreated view shows the same URLs and skips
     * the first load.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final StylesAdapter adapter = new StylesAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_styles, container, false);
        recyclerView = view.findViewById(R.id.my_styles_list);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        view.findViewById(R.id.my_styles_take_part).setOnClickListener(new TakePartClickListener(this));
        if (imageUrls.isEmpty()) {
            loadMoreItems();
        }
        return view;
    }

    /**
     * Fetches the next page of the my styles story's chapters and adds the first image of each.
     */
    void loadMoreItems() {
        if (isLoading || lastPageLoaded) {
            return;
        }
        isLoading = true;
        // The three campaign values are copied into the shared AppConfig2 instance on every call,
        // before the request starts.
        AppConfig2.getInstance().setSocialWallCampaignName(FasciaConfig.getInstance().getMyStylesCampaignName());
        AppConfig2.getInstance().setSocialWallApiKey(FasciaConfig.getInstance().getMyStylesApiKey());
        AppConfig2.getInstance().setSocialWallStoryId(FasciaConfig.getInstance().getMyStylesStoryId());
        CampaignStylesClient.getInstance().fetchMyStyles(response -> {
            isLoading = false;
            // On an error or a non-JSON response nothing is added and the offset stays put, so a
            // later scroll asks for the same page again.
            if (response.getError() != null || !(response instanceof JsonResponse)) {
                return;
            }
            try {
                JSONArray chapters = ((JsonResponse) response).getJsonObject().optJSONArray("chapters");
                int added = 0;
                for (int i = 0; chapters != null && i < chapters.length(); i++) {
                    JSONArray images = chapters.getJSONObject(i).optJSONArray("images");
                    // Only the first image of each chapter is used, and chapters without images
                    // add nothing.
                    JSONObject image = images != null && images.length() > 0 ? images.getJSONObject(0) : null;
                    if (image != null) {
                        imageUrls.add(image.optString("imageURL"));
                        added++;
                    }
                }
                // A missing chapters array also ends the paging.
                lastPageLoaded = chapters == null || chapters.length() < PAGE_SIZE;
                chaptersLoaded += chapters == null ? 0 : chapters.length();
                // The new rows start at the old size: with 40 URLs before and 17 added, 17 rows
                // are inserted at 40.
                adapter.notifyItemRangeInserted(imageUrls.size() - added, added);
            } catch (JSONException e) {
                Diagnostics.recordException(e, true);
            }
        }, chaptersLoaded, PAGE_SIZE);
    }

    private class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's itemView is the ImageView built in onCreateViewHolder, so the cast
            // holds.
            Glide.with(holder.itemView).load(imageUrls.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }
}
