/*
 * Holds the home layout's views and the current HomeViewModel for HomeBinding, whose setViewModel
 * stores the model and schedules a rebind. The views are fixed at construction; only the model
 * changes afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.home.HomeViewModel;

public abstract class HomeBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Nullable
  protected HomeViewModel mViewModel;

  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView bannerImage, TabLayout tabLayout,
      CollapsingToolbarLayout toolbarLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerImage = bannerImage;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Returns null until setViewModel is called with a model, and again after it is called with
   * null.
   */
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

}
