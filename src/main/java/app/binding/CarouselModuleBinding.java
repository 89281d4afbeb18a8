/*
 * Binds a carousel module layout to a CarouselModuleViewModel and shows its two observable text
 * fields in two text views. Either view is hidden when its text is shorter than two characters.
 * Setting the view model, a change in either observed field, or invalidateAll each set a bit in
 * mDirtyFlags and schedule a rebind: 1 for the primary text field, 2 for the secondary one, 4 for
 * a new model and 8 for a full refresh. executeBindings then takes and clears those bits, and
 * re-reads, re-registers and applies only the paths whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CarouselModuleBinding extends AbstractCarouselModuleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 5 of the array that mapBindings fills. Slots 0 to 2 hold the
     * root and the two tagged text views.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public CarouselModuleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CarouselModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (CustomTextView) bindings[2], (FrameLayout) bindings[3], (TabLayout) bindings[5], (CustomTextView) bindings[1], (ViewPager2) bindings[4]);
        // Any non-zero value marks the binding dirty; invalidateAll below replaces it with 8
        // before the first pass.
        mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views.
        titleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled. The value is cast, so an object of another type throws
        // ClassCastException, and every other id returns false.
        if (6 == variableId) {
            setViewModel((CarouselModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CarouselModuleViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 4 falls inside both masks in executeBindings, so both text paths re-read their
        // fields from the new model.
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateRegistration in executeBindings: 0 is the
        // primary text field and 1 is the secondary one.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        // Only a whole-value change (field id 0) sets the bit. Returning false for any other id
        // requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSubtitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleVisible = 0;
        int subtitleVisible;
        String title;
        String subtitle;
        // Taking and zeroing the flags under the lock means a change that arrives while the views
        // are updated sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselModuleViewModel carouselModuleViewModel = viewModel;
        // Mask 13 is bits 1, 4 and 8, and mask 14 is bits 2, 4 and 8. A primary-text change alone
        // gives flags 1, which passes only mask 13, so only subtitleText is touched.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                ObservableField<String> primaryTextField;
                if (carouselModuleViewModel != null) {
                    primaryTextField = carouselModuleViewModel.getPrimaryText();
                } else {
                    primaryTextField = null;
                }
                // Re-registering slot 0 moves the listener to the current model's field; a null
                // field removes the registration.
                updateRegistration(0, primaryTextField);
                subtitle = primaryTextField != null ? primaryTextField.get() : null;
                // Text shorter than two characters hides its view
                boolean subtitleShown = (subtitle != null ? subtitle.length() : 0) > 1;
                if ((dirtyFlags & 13) != 0) {
                    if (subtitleShown) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. Null or "A" gives 8, while "AB" gives 0.
                subtitleVisible = subtitleShown ? 0 : 8;
            } else {
                subtitleVisible = 0;
                subtitle = null;
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableField<String> secondaryTextField;
                if (carouselModuleViewModel != null) {
                    secondaryTextField = carouselModuleViewModel.getSecondaryText();
                } else {
                    secondaryTextField = null;
                }
                updateRegistration(1, secondaryTextField);
                title = secondaryTextField != null ? secondaryTextField.get() : null;
                // The same length rule applies to the secondary text, which fills titleText.
                boolean titleShown = (title != null ? title.length() : 0) > 1;
                if ((dirtyFlags & 14) != 0) {
                    if (titleShown) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (!titleShown) {
                    titleVisible = 8;
                }
            } else {
                title = null;
            }
        } else {
            // These defaults never reach a view, because each update below is gated by the same
            // mask.
            subtitleVisible = 0;
            title = null;
            subtitle = null;
        }
        if ((14 & dirtyFlags) != 0) {
            this.titleText.setVisibility(titleVisible);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than OR-ing discards pending bits, since a full refresh covers
            // both paths.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
    }
}
