/*
 * Abstract data-binding holder that exposes four views of a permission prompt as public final
 * fields and creates instances by inflating a layout; a subclass supplies the binding behaviour.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

public abstract class PermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView cancelButton;

  @NonNull
  public final CustomTextView nextButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView descriptionText;

  protected PermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView cancelButton, CustomTextView nextButton, ConstraintLayout rootLayout,
      CustomTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates R.layout.instore_product_not_found with no parent and without attaching it,
    // returning the binding the library creates for that layout.
    return ViewDataBinding.<PermissionLayoutBinding>inflateInternal(inflater, R.layout.instore_product_not_found, null, false, component);
  }
}
