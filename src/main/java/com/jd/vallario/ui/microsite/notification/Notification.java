package com.jd.vallario.ui.microsite.notification;

public final class Notification {
	private String title;
	private String body;

	/**
	 * Always returns null, so callers must handle an absent action.
	 */
	public final Action getAction() {
		return null;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getBody() {
		return this.body;
	}
}
