/*
 * Binds a brand row by tracking a set of dirty bits and, on each binding pass, updating only the
 * views whose inputs changed. Bit 0x1 follows the selected field, 0x2 the letter field, 0x4 a new
 * view model and 0x8 a full pass. setViewModel sets its bit and requests a rebind, and the field
 * callbacks only set bits. executeBindings then clears the bits under the lock, rereads and
 * re-registers the dirty fields, and writes the brand name to nameText, the letter to countText
 * and the selected state to countText's visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel;

public class BrandsListItemBindingImpl extends BrandsListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set so any check before the constructor's invalidateAll sees pending
   * work; invalidateAll then narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public BrandsListItemBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings finds three views with no includes and no id-only views; the private constructor
    // reads them from indices 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BrandsListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed fields, matching slots 0 and 1 in onFieldChange; bindings[2] becomes nameText
    // and bindings[1] becomes countText.
    super(bindingComponent, root, 2
        , (com.jd.vallario.util.CustomTextView) bindings[2]
        , (com.jd.vallario.util.CustomTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // Ends construction with a full invalidation so the first pass binds every view even before
    // any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs because 0x8 alone already falls inside every mask in
      // executeBindings (0xc, 0xd, 0xe and 0xf).
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 6 is accepted; any other id changes nothing and returns false so the caller
    // knows the value was not applied.
    if (6 == variableId) {
      setViewModel((com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 lies in masks 0xc, 0xd and 0xe, so a new view model refreshes the name, the count text
      // and the count visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the selected
    // field, 1 for the letter field.
    switch (localFieldId) {
      case 0 :
        return onHiddenChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onCountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onHiddenChanged(
      androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
    // Only fieldId 0, a change of the whole value, marks the bit; other ids return false and leave
    // no pending work.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onCountChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits under the lock, so a change that arrives during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BrandsListItemViewModel viewModel = mViewModel;
    int countVisibility = 0;
    String countGet = null;
    String nameGet = null;

    // 0xf covers all four input bits; if none is set, every read is skipped and the setters below
    // also find no bits.
    if ((dirtyFlags & 0xfL) != 0) {

        // With a null view model nameGet stays null and is still passed to setText.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // read viewModel.brandName
            nameGet = viewModel.getBrandName();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<Boolean> hiddenObservableField = null;
            if (viewModel != null) {
                // read viewModel.selected
                hiddenObservableField = viewModel.getSelected();
            }
            // Registering slot 0 moves the listener onto the current model's field, or onto none
            // when it is null, so later set calls reach onHiddenChanged.
            updateRegistration(0, hiddenObservableField);
            // safeUnbox turns a null field or a null value into false.
            boolean hiddenGet = ViewDataBinding.safeUnbox(hiddenObservableField != null ? hiddenObservableField.get() : null);

            if ((dirtyFlags & 0xdL) != 0) {
                if (hiddenGet) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // the count is shown only while the flag is set
            if (!hiddenGet) {
                // Example: selected holding false, or a null model, gives INVISIBLE; true keeps
                // the initial 0, which is View.VISIBLE.
                countVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> countObservableField = null;
            if (viewModel != null) {
                // read viewModel.letter
                countObservableField = viewModel.getLetter();
            }
            updateRegistration(1, countObservableField);
            if (countObservableField != null) {
                countGet = countObservableField.get();
            }
        }
    }
    // Each setter runs only under its own mask. For example, a letter change (0x2) passes 0xe but
    // fails 0xc and 0xd, so only countText's text is rewritten.
    if ((dirtyFlags & 0xcL) != 0) {
      BindingAdapters.setText(this.nameText, nameGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      BindingAdapters.setText(this.countText, countGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.countText.setVisibility(countVisibility);
    }
  }

}
