/*
 * Loads the info page whose id the view reports, through the navigation repository. It sends the
 * result to the view as content or as a fixed error message, and turns loading off once either is
 * shown.
 */
package com.jd.vallario.ui.modal.presenters;

import androidx.annotation.NonNull;

import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$Presenter;
import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$View;
import com.size.R;

import app.config.PageContent;
import app.faq.callback.ResultCallback;
import app.navigation2.NavRepository;

import app.commerce.ConnectivityChecker;

public class ModalPagePresenter implements ModalPageContract$Presenter {

	@NonNull
	private final ModalPageContract$View view;

	@NonNull
	private final NavRepository interactor;

	public ModalPagePresenter(@NonNull ModalPageContract$View view, @NonNull NavRepository interactor) {
		this.view = view;
		this.interactor = interactor;
		// Registers itself with the view while being built, so the view has its presenter before
		// load is called.
		view.setPresenter(this);
	}

	public String getPageId (){
		return view.getPageId();
	}

	@Override
	public void load(ConnectivityChecker connectivityChecker) {

		interactor.getInfoPage(connectivityChecker, getPageId(), new ResultCallback<PageContent>() {
			@Override
			public void onSuccess(PageContent pageContent) {
				String content = pageContent.getContent();
				// A null content leaves the view as it was, loading state included.
				if (content != null) {
					// Turns each backslash-escaped apostrophe into a plain one, so It\'s becomes
					// It's.
					content = content.replace("\\'", "'");
					view.showContent(content);
					view.setLoading(false);
				}
			}

			@Override
			public void onError(int errorCode) {
				// The same message is shown for every errorCode.
				view.showError(view.getStringResource(R.string.api_version_error));
				view.setLoading(false);
			}
		});
	}
}
