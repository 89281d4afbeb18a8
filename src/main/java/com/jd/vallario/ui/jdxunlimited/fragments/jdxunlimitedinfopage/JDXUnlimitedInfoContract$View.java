/*
 * Lists what the info presenter drives on its view: a loading indicator, error state and page
 * text.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedInfoContract$View extends BaseView<JDXUnlimitedInfoContract$Presenter> {

    void setLoading(boolean isShow);

    void setErrorShown(boolean shown);

    void showInfoText(String text);
}
