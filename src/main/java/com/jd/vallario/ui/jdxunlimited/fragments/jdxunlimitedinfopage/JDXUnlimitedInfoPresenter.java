/*
 * Loads an info page for one account through NavRepository and pushes the result into the view.
 * The request reads the accountId field when it is sent, so setAccountId must be called before
 * fetchInfo. The view's loading state is turned on before the request and turned off in both
 * callbacks.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import androidx.annotation.NonNull;

import app.config.PageContent;

import app.faq.callback.ResultCallback;

import app.navigation2.NavRepository;

import app.commerce.ConnectivityChecker;

public class JDXUnlimitedInfoPresenter implements JDXUnlimitedInfoContract$Presenter {

    @NonNull
    private JDXUnlimitedInfoContract$View view;
    private NavRepository infoRepository;
    private String accountId;

    JDXUnlimitedInfoPresenter(@NonNull JDXUnlimitedInfoContract$View view, @NonNull NavRepository factory) {
        this.view = view;
        this.infoRepository = factory;

        view.setPresenter(this);
    }

    @Override
    public void fetchInfo(ConnectivityChecker helper) {
        view.setLoading(true);

        infoRepository.getInfoPage(helper, accountId, new ResultCallback<PageContent>() {
            @Override
            public void onSuccess(PageContent result) {
                String content = result.getContent();
                if (content != null) {
                    // Turns escaped apostrophes into plain ones, so the text don\'t is shown as
                    // don't.
                    content = content.replace("\\'", "'");
                    view.showInfoText(content);
                }
                // Loading is cleared even when the content is null and no text is shown.
                view.setLoading(false);
            }

            @Override
            public void onError(int messageId) {
                view.setLoading(false);
                view.setErrorShown(false);
            }
        });

    }

    @Override
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
