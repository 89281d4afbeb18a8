/*
 * View contract for the country list: it shows the country entries with the selected one, and is
 * told when the selection changes.
 */
package com.jd.vallario.ui.settings.country;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface CountryListContract$View extends BaseView<CountryListContract$Presenter> {

    void showCountries(List<String> countries, String selectedCountry);

    void notifyCountryChanged();

}
