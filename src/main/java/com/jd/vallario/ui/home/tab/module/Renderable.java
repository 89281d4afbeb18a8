/*
 * Contract for home tab modules: render draws a row and receives a callback taking an Item for
 * navigation; binding a view model is optional.
 */
package com.jd.vallario.ui.home.tab.module;

import com.vallario.domain.entities.home.Item;
import com.vallario.domain.entities.home.Row;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Renderable<T> {

    void render(Row row, Function1<? super Item, Unit> navigationCallback);

    /**
     * Empty default, so modules without a view model need not override it.
     */
    default void bindViewModel(T viewModel) {
    }
}
