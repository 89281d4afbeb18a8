/*
 * Colours a sharing-option row by theme: the view model's isLightTheme() Boolean chooses a
 * background for the row and a text colour for the title. setViewModel and changes to that Boolean
 * set bits in dirtyFlags. executeBindings copies and clears those bits, re-registers the observer
 * and reapplies both colours when any of the three bits is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class SharingOptionsRowImplBinding extends SharingOptionsRowBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means the theme flag changed, 2 a new view model and 4 a full invalidation. Mask 7
     * covers all three, so any of them reapplies both colours.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        // The image in slot 2 is found by id. The root in slot 0 and the title in slot 1 are found
        // through binding tags, which is why the array has 3 entries.
        viewsWithIds.put(R.id.sharing_option_image, 2);
    }

    public SharingOptionsRowImplBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SharingOptionsRowImplBinding(DataBindingComponent bindingComponent, View root, Object[] arr) {
        // A local field count of 1 reserves the single observer slot 0, used for the theme flag.
        super(bindingComponent, root, 1,  (ImageView) arr[2],  (CustomTextView) arr[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) arr[0];
        this.rootLayout.setTag(null);
        this.sharingOptionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough for the first executeBindings to apply both colours.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        if (5 == variableId) {
            setViewModel((ShareToStoryViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Sets bit 2 and requests a rebind. notifyPropertyChanged uses id 5, matching the id that
     * setVariable accepts.
     */
    public void setViewModel(ShareToStoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onIsSharingChanged((ObservableField<Boolean>) object, fieldId);
    }

    private boolean onIsSharingChanged(ObservableField<Boolean> observable, int fieldId) {
        // Reacts only to field id 0, the whole-object change that ObservableField reports on set.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        ConstraintLayout constraintLayout;
        int backgroundColorRes;
        CustomTextView customTextView;
        int titleColorRes;
        int titleColor = 0;
        int backgroundColor;
        long dirtyFlags2;
        // Copying and clearing under the lock keeps a change that arrives mid-bind for the next
        // pass.
        synchronized(this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareToStoryViewModel shareToStoryViewModel = this.viewModel;
        if ((dirtyFlags2 & 7) != 0) {
            // With no view model the field is null, and updateRegistration(0, null) removes the
            // previous observer.
            ObservableField<Boolean> colorScheme = shareToStoryViewModel != null ? shareToStoryViewModel.isLightTheme() : null;
            updateRegistration(0, colorScheme);
            // A null field or null value unboxes to false, which gives the dark style.
            boolean safeUnbox = ViewDataBinding.safeUnbox(colorScheme != null ? colorScheme.get() : null);
            if ((dirtyFlags2 & 7) != 0) {
                long j;
                if (safeUnbox) {
                    dirtyFlags2 |= 16;
                    j = 64;
                } else {
                    dirtyFlags2 |= 8;
                    j = 32;
                }
                dirtyFlags2 |= j;
            }
            // For example, true gives a white row with a black title, while false or null gives a
            // share_story_dark_bg row with a white title.
            if (safeUnbox) {
                constraintLayout = this.rootLayout;
                backgroundColorRes = R.color.white;
            } else {
                constraintLayout = this.rootLayout;
                backgroundColorRes = R.color.share_story_dark_bg;
            }
            int colorFromResource = ViewDataBinding.getColorFromResource(constraintLayout, backgroundColorRes);
            if (safeUnbox) {
                customTextView = this.sharingOptionTitle;
                titleColorRes = R.color.black;
            } else {
                customTextView = this.sharingOptionTitle;
                titleColorRes = R.color.white;
            }
            titleColor = ViewDataBinding.getColorFromResource(customTextView, titleColorRes);
            backgroundColor = colorFromResource;
        } else {
            backgroundColor = 0;
        }
        // The zero defaults in titleColor and backgroundColor occur only when mask 7 is clear, and then nothing is
        // applied.
        if ((dirtyFlags2 & 7) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
            this.sharingOptionTitle.setTextColor(titleColor);
        }
    }
}
