/*
 * Declares the binding for the brands list screen. The fast scroller, index layout manager,
 * loading view, recycler view and container are handed over once by a subclass constructor and
 * exposed as public final fields for direct access. The view model sits in a protected field that
 * the abstract setViewModel fills, and getViewModel returns it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.presentation.brands.BrandsListViewModel;
import com.jd.vallario.ui.brands.IndexLayoutManager;
import com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller;

public abstract class AbstractBrandsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewFastScroller fastScroller;

  @NonNull
  public final IndexLayoutManager indexLayoutManager;

  @NonNull
  public final LoadingProgressView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  protected BrandsListViewModel viewModel;

  protected AbstractBrandsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewFastScroller fastScroller, IndexLayoutManager indexLayoutManager,
      LoadingProgressView loadingView, RecyclerView recyclerView, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastScroller = fastScroller;
    this.indexLayoutManager = indexLayoutManager;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  /**
   * Implementations store the model here and request a rebind so the views take up its state.
   */
  public abstract void setViewModel(BrandsListViewModel viewModel);

  public BrandsListViewModel getViewModel() {
    return viewModel;
  }
}
