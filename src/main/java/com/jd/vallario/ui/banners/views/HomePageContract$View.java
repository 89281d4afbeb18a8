/*
 * Operations the home page presenter calls on its view: loading state, banner and photo display,
 * error messages, snippet preloading, title updates and resource string lookup.
 */
package com.jd.vallario.ui.banners.views;

import com.jd.vallario.ui.BaseView;

import app.config.BannerSet2;
import app.config.Identifiable;

import app.model.inspiration.Inspiration2;

import java.util.List;

public interface HomePageContract$View extends BaseView<HomePageContract$Presenter> {

    void setLoading(boolean showLoading);
    void refreshBanners();

    void showBanners(List<BannerSet2> bannerSet2s);

    void preloadBannerImages(List<Identifiable> snippets);

    void showError(String errorMessage);

    void showPhotos(List<Inspiration2> inspiration2s);

    String getString4(int resourceID);

    void updateTitle();
}
