/*
 * Callbacks that the get-the-look fragments use to drive their host's toolbar titles, scrolling,
 * loading overlay, errors and navigation; GetTheLookActivity implements them.
 */
package com.jd.vallario.ui.getthelook;

public interface GetTheLookUpdateListener {
    void setTitles(String titleText, String collectionNameText);

    void setToolbarScrollEnabled(boolean scroll);

    void showError(int error);

    void setLoading(boolean loading);

    void openTagInspiration(String inspirationId);

    void onProductSelected(long productId);

    void setAppBarExpanded(boolean expand);
}
