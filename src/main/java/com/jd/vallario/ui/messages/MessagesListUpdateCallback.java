package com.jd.vallario.ui.messages;

/**
 * The message list whose ticked messages the host's action mode marks read.
 */
public interface MessagesListUpdateCallback {
	void updateCheckedMessages();
}
