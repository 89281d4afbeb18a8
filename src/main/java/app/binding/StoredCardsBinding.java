/*
 * Binds a stored-cards layout to a DefaultStoredCardViewModel through two observable booleans. A
 * true deleting value shows the loading view, and a false canDelete value hides the button. A new
 * model, a change in either field, or invalidateAll sets a bit in mDirtyFlags (1 deleting, 2
 * canDelete, 4 model, 8 full refresh) and requests a rebind. executeBindings clears the bits under
 * the lock and re-reads only the affected field. The recycler view and empty text are located but
 * not bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.storedcard.DefaultStoredCardViewModel;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class StoredCardsBinding extends StoredCardsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    public StoredCardsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. The two ids in sViewsWithIds fill slots 3 and 4, and slots 0 to 2
        // hold the root, the button and the loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoredCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (CustomButton) bindings[1], (LoadingProgressView) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (CustomTextView) bindings[3]);
        mDirtyFlags = -1;
        button.setTag(null);
        loadingView.setTag(null);
        rootLayout.setTag(null);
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
        // Only id 6 routes to setViewModel; other ids return false, and a value of another type
        // fails the cast.
        if (6 == variableId) {
            setViewModel((DefaultStoredCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DefaultStoredCardViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 4 makes both the deleting and canDelete paths re-read from the new model.
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableField) object, fieldId);
            case 1:
                return onEmptyChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> observableField, int fieldId) {
        // Only field id 0, a whole-value change, sets bit 1 and asks for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onEmptyChanged(ObservableField<Boolean> observableField, int fieldId) {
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
        int buttonLoadingVisibility = 0;
        int loadingViewVisibility;
        // Taking and zeroing the flags together keeps a change made during this pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DefaultStoredCardViewModel defaultStoredCardViewModel = viewModel;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 (bits 1, 4, 8) guards the deleting path and mask 14 (bits 2, 4, 8) guards
            // the canDelete path. A canDelete change alone sets only bit 2 and leaves the loading
            // view untouched.
            if ((dirtyFlags & 13) != 0) {
                ObservableField<Boolean> deleting;
                if (defaultStoredCardViewModel != null) {
                    deleting = defaultStoredCardViewModel.getDeleting();
                } else {
                    deleting = null;
                }
                updateRegistration(0, deleting);
                // safeUnbox turns a null field or null value into false, so with no model the
                // loading view gets View.GONE (8).
                boolean safeUnbox = ViewDataBinding.safeUnbox(deleting != null ? deleting.get() : null);
                if ((dirtyFlags & 13) != 0) {
                    if (safeUnbox) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (safeUnbox) {
                    loadingViewVisibility = 0;
                } else {
                    loadingViewVisibility = 8;
                }
            } else {
                loadingViewVisibility = 0;
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableField<Boolean> canDelete;
                if (defaultStoredCardViewModel != null) {
                    canDelete = defaultStoredCardViewModel.getCanDelete();
                } else {
                    canDelete = null;
                }
                updateRegistration(1, canDelete);
                // A null canDelete counts as false, which gives the button View.GONE (8); true
                // leaves it View.VISIBLE (0).
                boolean safeUnbox2 = ViewDataBinding.safeUnbox(canDelete != null ? canDelete.get() : null);
                if ((dirtyFlags & 14) != 0) {
                    if (safeUnbox2) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (!safeUnbox2) {
                    buttonLoadingVisibility = 8;
                }
            }
        } else {
            loadingViewVisibility = 0;
        }
        // Each view is written only when its mask matched, so the fallback values never reach a
        // view.
        if ((14 & dirtyFlags) != 0) {
            this.button.setVisibility(buttonLoadingVisibility);
        }
        if ((13 & dirtyFlags) != 0) {
            this.loadingView.setVisibility(loadingViewVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces the pending bits, since a full refresh covers both paths.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_new_card, 3);
        sViewsWithIds.put(R.id.savedcards_list, 4);
    }
}
