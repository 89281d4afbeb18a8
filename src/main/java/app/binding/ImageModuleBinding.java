/*
 * Binds an image module layout to an ImageModuleViewModel through two observable strings, its row
 * title and row subtitle. Each string's view is hidden when the text is shorter than two
 * characters. The row title fills subtitleText and the row subtitle fills titleText. A new model,
 * a change in either field, or invalidateAll sets a bit in mDirtyFlags (1 row title, 2 row
 * subtitle, 4 model, 8 full refresh) and requests a rebind. executeBindings takes and clears the
 * bits and refreshes only the matching views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageModuleBinding extends ImageModuleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the container gets an id slot (3). Slots 0 to 2 are the root and the two text views
     * located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ImageModuleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped into the array that the private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (CustomTextView) bindings[2], (LinearLayout) bindings[3], (CustomTextView) bindings[1]);
        mDirtyFlags = -1;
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
        // Only id 6 is accepted and forwarded to setViewModel; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (6 == variableId) {
            setViewModel((ImageModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ImageModuleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 passes both masks in executeBindings, so both strings are re-read from the new
            // model.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        // Field id 0 is a whole-value change. Only that sets bit 1, and the true result makes the
        // framework schedule a rebind.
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
        int rowSubtitleVisibility = 0;
        int rowTitleVisibility;
        String rowTitle;
        String rowSubtitle;
        // Zeroing the flags while holding the lock keeps any change made during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageModuleViewModel imageModuleViewModel = viewModel;
        // The row title path runs under mask 13 (bits 1, 4, 8) and the row subtitle path under
        // mask 14 (bits 2, 4, 8). A row subtitle change alone sets only bit 2 and leaves
        // subtitleText unchanged.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                ObservableField<String> rowTitleField;
                if (imageModuleViewModel != null) {
                    rowTitleField = imageModuleViewModel.getRowTitle();
                } else {
                    rowTitleField = null;
                }
                // Slot 0 follows the current model's row title field; passing null removes the
                // listener.
                updateRegistration(0, rowTitleField);
                rowTitle = rowTitleField != null ? rowTitleField.get() : null;
                // Text shorter than two characters hides its view
                boolean rowTitleShown = (rowTitle != null ? rowTitle.length() : 0) > 1;
                if ((dirtyFlags & 13) != 0) {
                    if (rowTitleShown) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // "Hi" has length 2 and gives View.VISIBLE (0), while null, "" or "H" give
                // View.GONE (8).
                rowTitleVisibility = rowTitleShown ? 0 : 8;
            } else {
                rowTitleVisibility = 0;
                rowTitle = null;
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableField<String> rowSubtitleField;
                if (imageModuleViewModel != null) {
                    rowSubtitleField = imageModuleViewModel.getRowSubtitle();
                } else {
                    rowSubtitleField = null;
                }
                // Slot 1 tracks the row subtitle field in the same way.
                updateRegistration(1, rowSubtitleField);
                rowSubtitle = rowSubtitleField != null ? rowSubtitleField.get() : null;
                boolean rowSubtitleShown = (rowSubtitle != null ? rowSubtitle.length() : 0) > 1;
                if ((dirtyFlags & 14) != 0) {
                    if (rowSubtitleShown) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (!rowSubtitleShown) {
                    rowSubtitleVisibility = 8;
                }
            } else {
                rowSubtitle = null;
            }
        } else {
            // Unused defaults: neither view update below runs without its mask bit.
            rowTitleVisibility = 0;
            rowSubtitle = null;
            rowTitle = null;
        }
        if ((14 & dirtyFlags) != 0) {
            this.titleText.setVisibility(rowSubtitleVisibility);
            TextViewBindingAdapter.setText(this.titleText, rowSubtitle);
        }
        if ((dirtyFlags & 13) != 0) {
            this.subtitleText.setVisibility(rowTitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, rowTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh replaces the pending bits with 8, which passes both masks.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 3);
    }
}
