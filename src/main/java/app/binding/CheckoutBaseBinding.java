/*
 * Holds references to the checkout layout's views: the drawer and coordinator, the app bar and
 * toolbar with its title, the content frame, and the basket spinner with its progress view. The
 * concrete binding passes each one in already cast. mActivity holds the activity given through
 * setActivity.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.util.CustomTextView;

public abstract class CheckoutBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressSpinnerGrey loadingProgress;

  @NonNull
  public final FrameLayout basketSpinner;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView toolbarTitle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Only CheckoutBinding.setActivity assigns this. Its executeBindings reads no variables, so
   * changing the field repaints no view.
   */
  protected CheckoutActivity mActivity;

  protected CheckoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ProgressSpinnerGrey loadingProgress, FrameLayout basketSpinner,
      FrameLayout contentFrame, DrawerLayout drawerLayout, RelativeLayout rootLayout,
      Toolbar toolbar, CustomTextView toolbarTitle, CoordinatorLayout coordinatorLayout) {
    // _localFieldCount sizes the base class's table of observed fields; the checkout binding
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.loadingProgress = loadingProgress;
    this.basketSpinner = basketSpinner;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.coordinatorLayout = coordinatorLayout;
  }
}
