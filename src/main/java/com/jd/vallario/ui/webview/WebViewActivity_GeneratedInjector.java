/*
 * Implemented by the Hilt component; Hilt_WebViewActivity.inject() casts generatedComponent() to
 * it.
 */
package com.jd.vallario.ui.webview;

public interface WebViewActivity_GeneratedInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
