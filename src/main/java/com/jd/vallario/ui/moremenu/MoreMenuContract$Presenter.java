/*
 * Presenter side of the more-menu contract: opens a menu section from a context, description,
 * position and flag.
 */
package com.jd.vallario.ui.moremenu;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface MoreMenuContract$Presenter extends BasePresenter {
    void openMenuSection(Context context, String description, int position, boolean wtcCount);
}
