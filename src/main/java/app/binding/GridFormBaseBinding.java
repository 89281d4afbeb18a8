/*
 * Declares the views of a grid form layout. These are a search field with a clear icon, category,
 * region and sort spinners, a filter area, a logo and a progress spinner. There are also an
 * expandable grid inside a nested scroll view and a footer. Subclasses pass each view in and keep
 * the GridFormViewModel in mViewModel; this base defines no setter or getter for it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import ui.GridFormViewModel;

public abstract class GridFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView titleView;

  public final Spinner sortSpinner;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ProgressSpinnerGrey loadingProgress;

  @NonNull
  public final ExpandableHeightGridView gridView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomEditText searchEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Spinner regionSpinner;

  /**
   * Protected so a concrete binding can read it during its bind pass; nothing in this class
   * assigns it.
   */
  protected GridFormViewModel mViewModel;

  protected GridFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, CustomTextView titleView, Spinner sortSpinner,
      LinearLayout filterLayout, ProgressSpinnerGrey loadingProgress,
      ExpandableHeightGridView gridView, Spinner categorySpinner, ImageView logoView,
      NestedScrollView scrollView, CustomEditText searchEdit, ImageView clearIcon,
      RelativeLayout searchContainer, LinearLayout footerLayout, Spinner regionSpinner) {
    // Each view is stored once in a final field, so the references stay fixed for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.sortSpinner = sortSpinner;
    this.filterLayout = filterLayout;
    this.loadingProgress = loadingProgress;
    this.gridView = gridView;
    this.categorySpinner = categorySpinner;
    this.logoView = logoView;
    this.scrollView = scrollView;
    this.searchEdit = searchEdit;
    this.clearIcon = clearIcon;
    this.searchContainer = searchContainer;
    this.footerLayout = footerLayout;
    this.regionSpinner = regionSpinner;
  }
}
