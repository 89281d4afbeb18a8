/*
 * Contract a hosting screen implements so account fragments can ask it to change toolbar titles,
 * scrolling and app bar state, open screens, show loading or messages, and handle login.
 */
package com.jd.vallario.ui.account;

public interface AccountFragmentUpdateListener {
  void onHeaderStateChanged(boolean isLoginEnabled);

  void setToolbarTitles(String string, String string1);

  void setToolbarScrollEnabled(boolean expanded);

  void openScreen(String screenType, String screenData);

  void onLoginRequired(String screenData);

  void setLoadingVisible(boolean isViseble);

  void showMessage(String messageTypeError, String messageTypeString);

  void onRefreshRequested();

  void openSubScreen(String string, String data);

  void setAppBarExpanded(boolean expanded);
}
