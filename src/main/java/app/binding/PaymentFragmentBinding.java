/*
 * Abstract data-binding base for a payment screen layout. It stores nine final view references
 * handed in by a subclass, plus a protected DefaultPaymentViewModel that the subclass's
 * setViewModel assigns and getViewModel returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.DefaultPaymentViewModel;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

public abstract class PaymentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton addCardButton;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomButton paymentButton;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final LoadingProgressView progressView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView savedCardsList;

  @NonNull
  public final View view;

  /**
   * Starts null and stays null until setViewModel runs; the implementation reads it on each
   * binding pass and, when it is null, hides the progress view and passes null text.
   */
  protected DefaultPaymentViewModel mViewModel;

  protected PaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton addCardButton, CustomTextView titleText, CardView cardView,
      CustomButton paymentButton, ImageView paymentIcon, LoadingProgressView progressView,
      ConstraintLayout rootLayout, RecyclerView savedCardsList, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.titleText = titleText;
    this.cardView = cardView;
    this.paymentButton = paymentButton;
    this.paymentIcon = paymentIcon;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.savedCardsList = savedCardsList;
    this.view = view;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind, otherwise
   * getViewModel and the bound views fall out of step.
   */
  public abstract void setViewModel(DefaultPaymentViewModel viewModel);

  public DefaultPaymentViewModel getViewModel() {
    return mViewModel;
  }
}
