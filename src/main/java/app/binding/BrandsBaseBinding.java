/*
 * Declares the views of the brands layout: app bar, toolbar, title container with title and
 * subtitle, content frame, brand list, and an included retry binding. A concrete subclass finds
 * these views and passes them in. It also implements setViewModel, which stores the model in
 * mViewModel. getViewModel only reads that field back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.presentation.brands.BrandsActivityViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class BrandsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final RetryBaseBinding retryBinding;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final LinearLayout brandList;

  /**
   * Only a subclass's setViewModel assigns this field. It is null until then, so getViewModel
   * returns null before the first call.
   */
  protected BrandsActivityViewModel mViewModel;

  protected BrandsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout contentFrame, Toolbar toolbar,
      RelativeLayout titleContainer, RetryBaseBinding retryBinding, CustomTextView titleView,
      CustomTextView subtitleView, LinearLayout brandList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.titleContainer = titleContainer;
    // The retry layout arrives as its own binding object, so the owner can invalidate and execute
    // it along with itself.
    this.retryBinding = retryBinding;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.brandList = brandList;
  }

  public abstract void setViewModel(BrandsActivityViewModel viewModel);

  public BrandsActivityViewModel getViewModel() {
    return mViewModel;
  }
}
