package com.jd.vallario.ui.productdetail.activity;

/**
 * What the product detail screen asks of its overview page: the sizes of another source (online,
 * or the store of in-store mode), and the try-on requests of in-store mode.
 */
public interface ProductDetailTabClickListener {

    /**
     * Whose sizes the overview shows: the online stock or the stock of the store the customer is in.
     */
    enum SizesSelected {
        ONLINE,
        IN_STORE
    }

    void loadSizes(String source);

    void openTryOnRequestsScreen();
}
