package com.jd.vallario.ui;

/**
 * Presenter of the main screen; MainActivity calls MainActivityPresenter directly.
 */
public interface MainContract$Presenter extends BasePresenter {
}
