package com.jd.vallario.ui;

/**
 * Base of every screen contract's presenter. The view calls start once it is ready; presenters
 * with nothing to load at that point keep the empty default.
 */
public interface BasePresenter {
    default void start() {
    }
}
