/*
 * View side of the more-menu contract: it receives the MenuItem2 list to display.
 */
package com.jd.vallario.ui.moremenu;

import com.jd.vallario.ui.BaseView;

import app.config.MenuItem2;

import java.util.List;

public interface MoreMenuContract$View extends BaseView<MoreMenuContract$Presenter> {
    void showMenuItems(List<? extends MenuItem2> list);
}
