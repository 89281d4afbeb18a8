/*
 * Binds a button module's view model to its title and subtitle. Each text comes from an observable
 * field, and each view is shown only when its text has more than one character. Dirty bits record
 * what changed: 0x1 the secondary text, 0x2 the primary text, 0x4 a new view model and 0x8 a full
 * pass. setViewModel and the field callbacks set bits, and executeBindings clears them, rereads
 * and re-registers the dirty fields, and updates only the affected views. The button container is
 * mapped but not bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel;
import com.size.R;

public class ButtonModuleBindingImpl extends ButtonModuleBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // This view has an id but no binding tag, so mapBindings stores it at index 3, which the
    // constructor passes on as buttonContainer.
    sViewsWithIds.put(R.id.layout, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public ButtonModuleBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views: the root at 0, the tagged text views at 1 and 2, and the id-mapped container at
    // 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ButtonModuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed fields, matching slots 0 and 1; bindings[2] becomes titleText and bindings[1]
    // becomes subtitleText.
    super(bindingComponent, root, 2
        , (com.jd.vallario.util.CustomTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.jd.vallario.util.CustomTextView) bindings[1]
        );
    this.titleText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 lies in both 0xd and 0xe, so one full pass updates both the title and the subtitle.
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
    // Only id 6 is accepted; any other id returns false and changes no state.
    if (6 == variableId) {
      setViewModel((com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 lies in both 0xd and 0xe, so swapping the model refreshes both texts and both
      // visibilities.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is registered for secondaryText and slot 1 for primaryText in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onSecondaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onPrimaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onSecondaryTextChanged(
      androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
    // Only a whole-value change (fieldId 0) marks the bit and reports a change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onPrimaryTextChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField,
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
      // Copy and clear under the lock so a change made during this pass schedules a new one
      // instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ButtonModuleViewModel viewModel = mViewModel;
    int titleVisibility = 0;
    int subtitleVisibility = 0;
    java.lang.String ViewModelSecondaryTextGet = null;
    java.lang.String ViewModelPrimaryTextGet = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // Subtitle work runs when bit 0x1, 0x4 or 0x8 is set.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> ViewModelSecondaryText = null;
            if (viewModel != null) {
                // read viewModel.secondaryText
                ViewModelSecondaryText = viewModel.getSecondaryText();
            }
            // Re-registering slot 0 tracks the current model's field; with a null model, tracking
            // stops.
            updateRegistration(0, ViewModelSecondaryText);
            if (ViewModelSecondaryText != null) {
                // read viewModel.secondaryText.get()
                ViewModelSecondaryTextGet = ViewModelSecondaryText.get();
            }

            // a text is shown only when it is longer than one character
            boolean showSecondaryText = (ViewModelSecondaryTextGet != null ? ViewModelSecondaryTextGet.length() : 0) > 1;

            if ((dirtyFlags & 0xdL) != 0) {
                if (showSecondaryText) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: "A" has length 1, so the subtitle is GONE; "AB" is shown; null counts as
            // length 0 and is GONE.
            subtitleVisibility = showSecondaryText ? View.VISIBLE : View.GONE;
        }
        // Title work runs when bit 0x2, 0x4 or 0x8 is set.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> ViewModelPrimaryText = null;
            if (viewModel != null) {
                // read viewModel.primaryText
                ViewModelPrimaryText = viewModel.getPrimaryText();
            }
            updateRegistration(1, ViewModelPrimaryText);
            if (ViewModelPrimaryText != null) {
                // read viewModel.primaryText.get()
                ViewModelPrimaryTextGet = ViewModelPrimaryText.get();
            }

            // Uses the same rule as the subtitle: null or one-character text hides the view.
            boolean showPrimaryText = (ViewModelPrimaryTextGet != null ? ViewModelPrimaryTextGet.length() : 0) > 1;

            if ((dirtyFlags & 0xeL) != 0) {
                if (showPrimaryText) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (!showPrimaryText) {
                // Otherwise titleVisibility keeps its initial 0, which is View.VISIBLE.
                titleVisibility = View.GONE;
            }
        }
    }
    // Visibility is set before the text, and a hidden title still receives its text, including
    // null.
    if ((dirtyFlags & 0xeL) != 0) {
      this.titleText.setVisibility(titleVisibility);
      BindingAdapters.setText(this.titleText, ViewModelPrimaryTextGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.subtitleText.setVisibility(subtitleVisibility);
      BindingAdapters.setText(this.subtitleText, ViewModelSecondaryTextGet);
    }
  }

}
