/*
 * Declares the views that a binding for the activity_brand_connected layout exposes, and inflates
 * that layout without a parent. ConnectedToolbarBinding is the concrete subclass that fills these
 * four fields from its mapped views, so callers reach the toolbar, logo, main container and title
 * container directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.size.R;

public abstract class BrandConnectedBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RelativeLayout toolbarTitleContainer;

  protected BrandConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageView logo, FrameLayout mainContainer,
      RelativeLayout toolbarTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.logo = logo;
    this.mainContainer = mainContainer;
    this.toolbarTitleContainer = toolbarTitleContainer;
  }

  @NonNull
  public static BrandConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, so this
    // overload gives the same result as the deprecated one called with that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrandConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a root that is not yet attached, so the
    // caller must add it to a window or view itself.
    return ViewDataBinding.<BrandConnectedBinding>inflateInternal(inflater, R.layout.activity_brand_connected, null, false, component);
  }
}
