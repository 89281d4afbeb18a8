/*
 * Adds callbacks for the empty, valid and too-long outcomes of a text check on top of
 * ValidityListener.
 */
package app.validation;

import forms.ValidityListener;

public interface TextInputListener extends ValidityListener {
	void onEmpty();
	void onValid();
	void onTooLong();
}
