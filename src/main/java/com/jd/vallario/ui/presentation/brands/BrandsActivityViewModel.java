/*
 * Holds one observable loading flag, false at start, which data binding can read through
 * getLoading and setLoading changes.
 */
package com.jd.vallario.ui.presentation.brands;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public final class BrandsActivityViewModel extends ViewModel {

    private ObservableField<Boolean> loading = new ObservableField<>(false);

    public ObservableField<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }
}
