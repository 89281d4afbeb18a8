/*
 * Abstract data-binding base for a web view screen. It stores a WebView and a LoadingProgressView
 * and offers static inflate helpers that build the concrete binding from the
 * fragment_connected_web_view layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.size.R;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingProgressView progressBar;

  @NonNull
  public final WebView webView;

  protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, LoadingProgressView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The cast relies on inflateInternal returning the binding generated for this layout; passing
    // attachToParent as true adds the root to parent.
    return (WebViewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connected_web_view, parent, attachToParent, bindingComponent);
  }
}
