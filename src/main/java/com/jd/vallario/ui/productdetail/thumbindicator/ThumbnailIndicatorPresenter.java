/*
 * Holds the thumbnail model and the selected position. It answers the adapter's queries and tells
 * the view when to build the adapter, redraw a selection, report an error or forward a click.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import java.util.List;

public class ThumbnailIndicatorPresenter implements ThumbnailIndicatorContract$Presenter {

    /**
     * -1 means that nothing is selected; in that case the adapter hides every status indicator.
     */
    private int selectedPosition = -1;
    private final ThumbnailIndicatorContract$View view;
    private final ThumbnailIndicatorModel model;

    public enum ErrorCode{
        MODEL_NOT_SET("Model is not set to presenter"),
        NO_THUMBNAILS_TO_RENDER("Thumbnail list is empty");

        private final String error;

        ErrorCode(String error) {
            this.error = error;
        }

        public String getError() {
            return error;
        }
    }

    public ThumbnailIndicatorPresenter(ThumbnailIndicatorContract$View view, ThumbnailIndicatorModel model){
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadThumbnails() {
        // A null model, or a null or empty list, reports an error, so setupAdapter is not called
        // here when there are no thumbnails.
        if(model != null){
            List<String> thumbnails = model.getThumbnails();
            if(thumbnails != null && thumbnails.size() > 0){
                view.setupAdapter();
            }
            else{
                view.showError(ErrorCode.NO_THUMBNAILS_TO_RENDER);
            }
        }
        else{
            view.showError(ErrorCode.MODEL_NOT_SET);
        }
    }

    @Override
    public String getThumbnailUrl(int position) {
        // Returns null for a missing model or list, or for a position at or past the end; for
        // example, position 3 of a 3-item list gives null.
        if(this.model != null && model.getThumbnails() != null && position < model.getThumbnails().size()){
            return model.getThumbnails().get(position);
        }
        return null;
    }

    @Override
    public void setSelectedPosition(int position) {
        // Repeating the current position is ignored. Otherwise the view gets both the old and the
        // new position, for example -1 and 2 on the first selection.
        if(selectedPosition != position){
            int previousPosition = selectedPosition;
            selectedPosition = position;
            view.updateSelection(previousPosition, selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        if(this.model != null && model.getThumbnails() != null){
            return model.getThumbnails().size();
        }
        return 0;
    }

    @Override
    public void onItemClicked(int position) {
        view.onThumbnailClicked(position);
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
