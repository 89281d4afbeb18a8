/*
 * Abstract data-binding holder for a video module: a title, a subtitle, a container and an
 * ExoPlayer PlayerView, fixed at construction, plus a protected VideoModuleViewModel field for
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class VideoModuleBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final PlayerView playerView;

  protected VideoModuleViewModel mViewModel;

  protected VideoModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleView, LinearLayout container, CustomTextView subtitleView,
      PlayerView playerView) {
    // _localFieldCount is passed on to ViewDataBinding as the number of observable slots a
    // subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.playerView = playerView;
  }
}
