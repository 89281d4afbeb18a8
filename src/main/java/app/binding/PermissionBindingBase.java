/*
 * Holds final references to five views of a layout (a button, a constraint container and three
 * text views), which a subclass supplies through the protected constructor after resolving them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

/**
 * Views of the location service dialog layout, assigned once from PermissionBinding's constructor.
 */
public abstract class PermissionBindingBase extends ViewDataBinding {
  @NonNull
  public final CustomButton nextButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView descriptionView;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding unchanged, then
   * stores each view argument in the field of the same name, so these references cannot be
   * replaced later.
   */
  protected PermissionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton nextButton, ConstraintLayout container, CustomTextView descriptionView,
      CustomTextView descriptionText, CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.container = container;
    this.descriptionView = descriptionView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
