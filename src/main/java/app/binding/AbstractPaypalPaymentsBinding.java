/*
 * Declares the binding for the payments screen. A title text, the payment button, a loading view,
 * the container and a separator view are passed in once by a subclass constructor and exposed as
 * public final fields. The view model sits in a protected field that the abstract setViewModel
 * fills and getViewModel returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel;
import com.jd.vallario.util.CustomTextView;
import com.paypal.checkout.paymentbutton.PayPalButton;

public abstract class AbstractPaypalPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final PayPalButton payPalButton;

  @NonNull
  public final LoadingProgressView loadingView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separator;

  protected PaypalPaymentsViewModel viewModel;

  protected AbstractPaypalPaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView titleText, PayPalButton payPalButton,
      LoadingProgressView loadingView, ConstraintLayout container, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.payPalButton = payPalButton;
    this.loadingView = loadingView;
    this.container = container;
    this.separator = separator;
  }

  /**
   * Implementations store the model and request a rebind so the title and loading views follow it.
   */
  public abstract void setViewModel(PaypalPaymentsViewModel viewModel);

  public PaypalPaymentsViewModel getViewModel() {
    return viewModel;
  }
}
