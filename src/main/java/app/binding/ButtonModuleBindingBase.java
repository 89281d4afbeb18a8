/*
 * Abstract binding for a button module that exposes the title and subtitle text views, the button
 * container and the view model; ButtonModuleBindingImpl supplies the views and fills in the
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class ButtonModuleBindingBase extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CustomTextView subtitleText;

  /**
   * Set by the subclass's setViewModel and read on each binding pass.
   */
  protected ButtonModuleViewModel mViewModel;

  protected ButtonModuleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, LinearLayout buttonContainer, CustomTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.buttonContainer = buttonContainer;
    this.subtitleText = subtitleText;
  }
}
