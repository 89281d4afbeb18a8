/*
 * Declares the binding for a carousel module. The title and subtitle text views, a frame, a tab
 * layout and a ViewPager2 are handed over once by a subclass constructor and exposed as public
 * final fields. The module's view model is held in a protected field, but no setter or getter for
 * it is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class AbstractCarouselModuleBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final ViewPager2 viewPager;

  protected CarouselModuleViewModel viewModel;

  protected AbstractCarouselModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, FrameLayout frame, TabLayout tabLayout,
      CustomTextView subtitleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.frame = frame;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }
}
