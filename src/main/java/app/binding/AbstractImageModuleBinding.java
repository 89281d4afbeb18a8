/*
 * Declares the image module binding: its one ImageView is a public final field, and the module
 * view model is kept in a protected field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel;

public abstract class AbstractImageModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ImageModuleViewModel viewModel;

  protected AbstractImageModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
