/*
 * Presenter of shop the look, with only the base presenter's methods.
 */
package com.jd.vallario.ui.shopthelook;

import com.jd.vallario.ui.BasePresenter;

public interface ShopTheLookContract$Presenter extends BasePresenter {
}
