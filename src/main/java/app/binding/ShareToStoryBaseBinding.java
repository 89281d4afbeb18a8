/*
 * Declares the share-to-story layout's views (an icon, a title, a story RecyclerView and two
 * constraint containers) and a ShareToStoryViewModel field. A subclass implements setViewModel;
 * getViewModel returns whatever is stored in mViewModel, which is null until it is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class ShareToStoryBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout storyContainer;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final RecyclerView storyList;

  @NonNull
  public final CustomTextView titleView;

  /**
   * Only a subclass's setViewModel writes this field; the getter reads it back without side
   * effects.
   */
  protected ShareToStoryViewModel mViewModel;

  protected ShareToStoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout storyContainer, ConstraintLayout actionContainer,
      RecyclerView storyList, CustomTextView titleView) {
    // The passed views are kept in final fields, so each binding refers to the same view objects
    // for its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.storyContainer = storyContainer;
    this.actionContainer = actionContainer;
    this.storyList = storyList;
    this.titleView = titleView;
  }

  public abstract void setViewModel(ShareToStoryViewModel viewModel);

  public ShareToStoryViewModel getViewModel() {
    return mViewModel;
  }
}
