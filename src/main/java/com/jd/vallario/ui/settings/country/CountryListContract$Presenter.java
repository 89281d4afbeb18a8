/*
 * Presenter contract for the country list: it loads the available countries for display and
 * applies the user's pick, given as a list position.
 */
package com.jd.vallario.ui.settings.country;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface CountryListContract$Presenter extends BasePresenter {

    void loadCountries(Context context);

    void selectCountry(int position, Context context);

}
