/*
 * Abstract binding for the unlink dialog layout. It exposes two buttons, the root constraint
 * layout, a recycler view and three text views as final fields, and its inflate methods build
 * instances from connected_unlink_dialog_layout. It declares no model field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public abstract class ConnectedUnlinkDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton unlinkButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView messageText;

  @NonNull
  public final CustomTextView footerText;

  /**
   * The parameter order differs from the field order, and several parameters share a type, so
   * swapping two arguments would compile and bind the wrong view.
   */
  protected ConnectedUnlinkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton cancelButton, ConstraintLayout rootLayout, RecyclerView recyclerView,
      CustomButton unlinkButton, CustomTextView messageText, CustomTextView footerText,
      CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlinkButton = unlinkButton;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  public static ConnectedUnlinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectedUnlinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root view
    // wherever it is shown.
    return ViewDataBinding.inflateInternal(inflater, R.layout.connected_unlink_dialog_layout, null, false, component);
  }
}
