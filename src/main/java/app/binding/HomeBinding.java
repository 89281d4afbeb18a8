/*
 * Binds the home layout to a HomeViewModel through a single expression: the loading progress
 * view's visibility follows the model's observable loadingVisibility field. Three dirty bits drive
 * rebinding: 0x1 when that field changes, 0x2 when a model is set, and 0x4 from invalidateAll.
 * requestRebind schedules executeBindings, which clears the bits, re-registers the observed field
 * and applies the visibility, while onFieldChange routes callbacks for local field 0 to
 * onVisibilityChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.home.HomeViewModel;
import com.size.R;

public class HomeBinding extends HomeBindingBase  {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    // Slots 0 and 1 are not listed. mapBindings fills them from the tags the layout gives the root
    // and the loadingProgress view.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.app_bar, 2);
    viewsWithIds.put(R.id.toolbar_layout, 3);
    viewsWithIds.put(R.id.banner_image, 4);
    viewsWithIds.put(R.id.tab_layout, 5);
    viewsWithIds.put(R.id.view_pager, 6);
  }
  // views
  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  @NonNull
  private final LoadingProgressView loadingProgress;

  // dirty flag
  private  long mDirtyFlags = -1L;


	/**
	 * Only fieldId 0, which data binding sends for a whole-object change such as
	 * ObservableField.set, marks bit 0x1 and returns true so that a rebind is scheduled. Other ids
	 * are ignored.
	 */
	private boolean onVisibilityChanged(final ObservableField<Integer> modelVisibility, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
  public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[2]
        , (ImageView) bindings[4]
        , (TabLayout) bindings[5]
        , (CollapsingToolbarLayout) bindings[3]
        , (ViewPager2) bindings[6]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.loadingProgress = (LoadingProgressView) bindings[1];
    this.loadingProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, but 0x4 lies inside the 0x7 mask, so the next pass re-reads
      // everything anyway.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the id of the view model variable
    if (6 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // The new model is not read here; its field is read only when the scheduled executeBindings
    // runs.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVisibilityChanged((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during the rest
      // of the pass sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.jd.vallario.ui.home.HomeViewModel viewModel = mViewModel;
    int visibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.ObservableField<java.lang.Integer> loadingVisibilityObservableField = null;
                        
                if (viewModel != null) {
                      // read - viewModel.loadingVisibility
                      loadingVisibilityObservableField = viewModel.getLoadingVisibility() ;
                }
                // Moves the listener for local field 0 to the current model's field, or drops it
                // when the model or field is null, so changes on a replaced model no longer mark
                // this binding dirty.
                updateRegistration(0, loadingVisibilityObservableField);


                java.lang.Integer loadingVisibilityInt = null;
                
          if (loadingVisibilityObservableField != null) {
              // read - viewModel.loadingVisibility.get()
              loadingVisibilityInt = loadingVisibilityObservableField.get() ;
          }
        // safeUnbox turns null into 0, which is View.VISIBLE. For example, before any model is
        // set, bit 0x4 from the constructor leads here and the progress view is shown.
        visibility = ViewDataBinding.safeUnbox(loadingVisibilityInt);


    }

        if ((dirtyFlags & 0x7L) != 0) {

                this.loadingProgress.setVisibility(visibility);
        }


  }

}
