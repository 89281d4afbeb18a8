/*
 * Abstract data-binding class for one brand list row. It holds the row's two text views and its
 * view model, and its static inflate methods build an instance from the brand_list_item layout,
 * which the Impl subclass below fills in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public abstract class BrandsListItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CustomTextView countText;

  /**
   * Last view model passed to the subclass's setViewModel; executeBindings reads it on each
   * binding pass.
   */
  protected BrandsListItemViewModel mViewModel;

  protected BrandsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView nameText, CustomTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.countText = countText;
  }

  @NonNull
  public static BrandsListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrandsListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot works as with LayoutInflater: root supplies the layout parameters, and the new
    // row is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.brand_list_item, root, attachToRoot, component);
  }
}
