/*
 * Calls the presenter makes to show the member's name, join date and two day counts, and to log
 * out and go home.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedEnrolledContract$View extends BaseView<JDXUnlimitedEnrolledContract$Presenter>
{
	void showMemberSince( String formattedMemberSinceDate );

	void showUserName( String userName );

	void showDaysLeft( int daysLeft );

	void showDaysRight( int daysRight );

	void onLoggedOut();

	void navigateToHome();
}
