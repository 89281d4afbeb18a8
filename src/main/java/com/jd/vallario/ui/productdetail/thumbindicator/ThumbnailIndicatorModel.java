package com.jd.vallario.ui.productdetail.thumbindicator;

import java.util.List;

/**
 * The thumbnail URLs of a strip of images.
 */
public class ThumbnailIndicatorModel {

    private final List<String> thumbnails;

    public ThumbnailIndicatorModel(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }
}
