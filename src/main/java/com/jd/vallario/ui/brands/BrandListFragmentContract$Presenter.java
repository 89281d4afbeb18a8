/*
 * Declares what the brand list presenter offers: loading brands for a gender and category,
 * searching by query, and opening a brand.
 */
package com.jd.vallario.ui.brands;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

// Presenter
public interface BrandListFragmentContract$Presenter extends BasePresenter {
    public void loadBrands(final String productGender,
                           final String categoryId,
                           final Context context);

    public void search(String query);

    public void openBrand(String brand, Context context);
}
