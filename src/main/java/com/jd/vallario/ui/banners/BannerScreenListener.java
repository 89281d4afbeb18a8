/*
 * Callbacks a banner screen uses to request a refresh and report loading changes.
 */
package com.jd.vallario.ui.banners;

public interface BannerScreenListener {
    void onRefresh();
    void onLoadingChanged(boolean isLoading);
}
