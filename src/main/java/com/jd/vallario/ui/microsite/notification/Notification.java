package com.jd.vallario.ui.microsite.notification;

public final class Notification {
	private String title;
	private String body;
	private Action action;

	/**
	 * Null when the page gave no action, so callers must handle an absent action.
	 */
	public final Action getAction() {
		return this.action;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getBody() {
		return this.body;
	}
}
