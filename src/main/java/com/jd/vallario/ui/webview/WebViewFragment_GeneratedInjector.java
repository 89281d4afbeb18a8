/*
 * Declares one method through which a dependency component fills in a WebViewFragment's injected
 * fields.
 */
package com.jd.vallario.ui.webview;

public interface WebViewFragment_GeneratedInjector {
  void inject(WebViewFragment webViewFragment);
}
