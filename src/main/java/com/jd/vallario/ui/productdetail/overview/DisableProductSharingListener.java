/*
 * Single callback that reports, through its boolean flag, whether product sharing should be shown.
 */
package com.jd.vallario.ui.productdetail.overview;

public interface DisableProductSharingListener {

    void onProductSharingToggled(boolean show);
}
