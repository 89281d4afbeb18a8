/*
 * Horizontal strip of product thumbnails. init inflates a RecyclerView with a horizontal layout
 * manager and turns off change animations. setThumbnails wraps the URL list in a model and a new
 * presenter, which calls setupAdapter when the list is non-empty and showError otherwise.
 * Selection changes arrive through updateSelection, which redraws the two affected rows and
 * scrolls. Clicks reach the optional OnThumbIndicatorClicked listener through onThumbnailClicked.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.log.Diagnostics;

import com.size.R;

import java.util.List;

public class ThumbnailIndicator extends RelativeLayout implements ThumbnailIndicatorContract$View {

    public ThumbnailIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private Context context;
    private ThumbnailIndicatorContract$Presenter presenter;
    private RecyclerView recyclerView;
    private ThumbnailRecyclerAdapter adapter;
    private OnThumbIndicatorClicked listener;

    @Override
    public void onThumbnailClicked(int position) {
        // A click is dropped silently when no listener is set.
        if(listener != null){
            listener.onThumbnailSelected(position);
        }
    }

    public interface OnThumbIndicatorClicked{
        public void onThumbnailSelected(int position);
    }

    @Override
    public void setupAdapter() {
        adapter = new ThumbnailRecyclerAdapter(context, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateSelection(int previousPosition, int newPosition) {
        // Both the old row and the new row are rebound so that only one status indicator shows;
        // with change animations off, they update without a crossfade.
        adapter.notifyItemChanged(previousPosition);
        adapter.notifyItemChanged(newPosition);

        recyclerView.smoothScrollToPosition(newPosition);
    }

    public void init(Context context){
        this.context = context;

        // The layout is inflated with attachToRoot set to false and then added with addView, so
        // the inflated root becomes a child of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.thumbnail_indicator_layout, this, false);
        recyclerView = view.findViewById(R.id.thumb_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // turn off change animations for item updates
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if(itemAnimator instanceof SimpleItemAnimator){
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        addView(view);
    }

    public void setThumbnails(List<String> thumbnails){
        ThumbnailIndicatorModel model = new ThumbnailIndicatorModel(thumbnails);
        // Each call replaces the presenter, and the new presenter starts with a selection of -1.
        setPresenter(new ThumbnailIndicatorPresenter(this, model));
        presenter.loadThumbnails();
    }

    @Override
    public void setPresenter(ThumbnailIndicatorContract$Presenter presenter) {
        this.presenter = presenter;
    }

    public void setOnThumbIndicatorClicked(OnThumbIndicatorClicked listener){
        this.listener = listener;
    }

    /**
     * setThumbnails must have run first, because only it creates the presenter; selecting the
     * current position again does nothing.
     */
    public void setSelectedItem(int selectedItem){
        presenter.setSelectedPosition(selectedItem);
    }

    @Override
    public void showError(ThumbnailIndicatorPresenter.ErrorCode error) {
        // Errors are only written to the diagnostic log and cause no visible change.
        Diagnostics.log("error in rendering thumbnails :: " + error.getError());
    }
}
