/*
 * Presenter side of the enrolled-member screen: it logs out and launches another app, each using a
 * caller's Context.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedEnrolledContract$Presenter extends BasePresenter
{
	void logOut( Context context );

	void launchApp( Context context );
}
