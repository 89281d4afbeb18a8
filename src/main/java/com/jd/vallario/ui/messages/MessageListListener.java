package com.jd.vallario.ui.messages;

import androidx.fragment.app.Fragment;

/**
 * The screen that hosts the message list: it shows an opened message and follows the ticked rows.
 */
public interface MessageListListener {
	void showMessage(Fragment messageFragment);

	default void onMessageOpened() {
	}

	default void onSelectionChanged(boolean selected) {
	}

	default void onDestroyed() {
	}

	default void onLoginStateChanged(boolean isLogin) {
	}
}
