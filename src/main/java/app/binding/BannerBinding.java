/*
 * Abstract data-binding base that keeps two final ImageView references, bannerClose and
 * bannerImage, which a subclass locates in the inflated root and passes to the constructor; no
 * variables are declared.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerClose;

  @NonNull
  public final ImageView bannerImage;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerClose, ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerClose = bannerClose;
    this.bannerImage = bannerImage;
  }
}
