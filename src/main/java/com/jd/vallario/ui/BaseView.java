package com.jd.vallario.ui;

/**
 * Base of every screen contract's view. The presenter hands itself to its view through
 * setPresenter; a view that keeps no presenter (LiveSearchFragment) leaves it as it is.
 */
public interface BaseView<T> {
    default void setPresenter(T presenter) {
    }
}
