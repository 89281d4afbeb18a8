/*
 * Adds callbacks for the empty, too-long and valid outcomes of a text check on top of
 * ValidityListener.
 */
package app.validation;

import forms.ValidityListener;

public interface AltTextInputListener extends ValidityListener {
	void onValid();
	void onEmpty();
	void onTooLong();
}
