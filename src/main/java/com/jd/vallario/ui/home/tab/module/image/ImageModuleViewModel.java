/*
 * Keeps an item's title and subtitle and a row's title and text as four observable fields for data
 * binding. bindItem and bindRow update their own pair independently, so either can be called
 * without touching the other, and views bound to the fields refresh on each set.
 */
package com.jd.vallario.ui.home.tab.module.image;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.vallario.domain.entities.home.Item;
import com.vallario.domain.entities.home.Row;

public final class ImageModuleViewModel extends ViewModel {

    private ObservableField<String> itemTitle = new ObservableField<>("");
    private ObservableField<String> itemSubtitle = new ObservableField<>("");
    private ObservableField<String> rowTitle = new ObservableField<>("");
    private ObservableField<String> rowSubtitle = new ObservableField<>("");

    public final void bindItem(Item item) {
        // A null item sets both item fields to null, not to the initial empty string.
        this.itemTitle.set(item != null ? item.getTitle() : null);
        this.itemSubtitle.set(item != null ? item.getSubtitle() : null);

    }

    public final void bindRow(Row row) {
        this.rowTitle.set(row != null ? row.getTitle() : null);
        // The row subtitle comes from the row's text, since the row is read here only through
        // getTitle and getText; a null row nulls both.
        this.rowSubtitle.set(row != null ? row.getText() : null);

    }

    public final ObservableField<String> getItemSubtitle() {
        return this.itemSubtitle;
    }

    public final ObservableField<String> getRowSubtitle() {
        return this.rowSubtitle;
    }

    public final ObservableField<String> getItemTitle() {
        return this.itemTitle;
    }

    public final ObservableField<String> getRowTitle() {
        return this.rowTitle;
    }
}
