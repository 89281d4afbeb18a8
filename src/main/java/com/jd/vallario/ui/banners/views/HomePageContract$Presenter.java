package com.jd.vallario.ui.banners.views;

import com.jd.vallario.ui.BasePresenter;

/**
 * The home page's presenter, as its view keeps it.
 */
public interface HomePageContract$Presenter extends BasePresenter {
}
