/*
 * Holds the two views of the retry layout, the retry button and the linear layout around it, for a
 * concrete binding to fill in; it adds no variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomButton;

public abstract class RetryBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton retryButton;

  @NonNull
  public final LinearLayout retryView;

  protected RetryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton retryButton, LinearLayout retryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.retryView = retryView;
  }
}
