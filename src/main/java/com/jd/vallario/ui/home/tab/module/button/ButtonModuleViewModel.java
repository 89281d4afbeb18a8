/*
 * Holds one home row's title and text as observable fields for data binding; bindRow copies both
 * from the row, and views bound to the fields update on each set.
 */
package com.jd.vallario.ui.home.tab.module.button;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.vallario.domain.entities.home.Row;

public final class ButtonModuleViewModel extends ViewModel {

    private ObservableField<String> primaryText = new ObservableField<>("");
    private ObservableField<String> secondaryText = new ObservableField<>("");

    public final void bindRow(Row row) {
        // A null row sets both fields to null, not back to the initial empty string.
        this.primaryText.set(row != null ? row.getTitle() : null);
        this.secondaryText.set(row != null ? row.getText() : null);
    }

    public final ObservableField<String> getSecondaryText() {
        return this.secondaryText;
    }

    public final ObservableField<String> getPrimaryText() {
        return this.primaryText;
    }
}
