/*
 * Exposes the microsite layout's WebView as a public field, set once in the constructor by
 * MicrositeBinding from its mapped views.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MicrositeBindingBase extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected MicrositeBindingBase(Object _bindingComponent, View _root, int 
      _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

}
