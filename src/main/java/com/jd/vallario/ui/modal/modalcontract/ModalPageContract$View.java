/*
 * What a modal page view gives its presenter: string lookup, error and content display, a loading
 * toggle and the page id to fetch.
 */
package com.jd.vallario.ui.modal.modalcontract;

import com.jd.vallario.ui.BaseView;

public interface ModalPageContract$View extends BaseView<ModalPageContract$Presenter> {
    String getStringResource(int resourceId);

    void showError(String errorMessage);

    void showContent(String content);

    void setLoading(boolean value);

    String getPageId();
}
