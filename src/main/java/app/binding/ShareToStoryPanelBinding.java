/*
 * Binds the share-to-story panel to a ShareToStoryViewModel. setViewModel and the two observed
 * fields set bits in dirtyFlags, and executeBindings later reads and clears those bits to decide
 * what to refresh. The String field from getColorScheme() supplies the title text, and the Boolean
 * from isLightTheme() picks one of two colour sets for the title, the list and both containers.
 * Observers are re-registered on each evaluation, so swapping the view model moves the listeners
 * to the new model's fields.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class ShareToStoryPanelBinding extends ShareToStoryBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means the title field changed, 2 the light-theme flag, 4 a new view model and 8 a full
     * invalidation. Mask 13 (1|4|8) refreshes the title text, and mask 14 (2|4|8) refreshes the
     * colours.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the close icon is found by id; the container, action container, title and list in
        // slots 0 to 3 are located through the binding tags that mapBindings reads.
        viewsWithIds.put(R.id.iv_close, 4);
    }

    public ShareToStoryPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ShareToStoryPanelBinding(DataBindingComponent bindingComponent, View root, Object[] arr) {
        // A local field count of 2 reserves observer slot 0 for the title and slot 1 for the
        // light-theme flag, which updateRegistration uses in executeBindings.
        super(bindingComponent, root, 2,  (ImageView) arr[4],  (ConstraintLayout) arr[0],  (ConstraintLayout) arr[1],  (RecyclerView) arr[3],  (CustomTextView) arr[2]);
        this.dirtyFlags = -1;
        // Clears the binding tags now that the views have been located.
        this.storyContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.storyList.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 falls in both mask 13 and mask 14, so the first executeBindings sets the text
            // and all the colours.
            this.dirtyFlags = 8;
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
        if (6 == variableId) {
            setViewModel((ShareToStoryViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Sets bit 4, which lies in both masks, so a new model refreshes text and colours and
     * re-registers both observers. notifyPropertyChanged uses the same id 6 that setVariable
     * accepts.
     */
    @Override
    public void setViewModel(ShareToStoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateRegistration: 0 is the title and 1 is the
        // light-theme flag.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onBoundFlagChanged((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        // Field id 0 is the whole-object notification that ObservableField sends on set; any other
        // id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onBoundFlagChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        CustomTextView customTextView;
        int titleColorRes;
        RecyclerView recyclerView;
        int listColorRes;
        ConstraintLayout storyView;
        int storyColorRes;
        ConstraintLayout actionView;
        int actionColorRes;
        String titleText;
        String boundTitle = null;
        int colorFromResource = 0;
        int colorFromResource2 = 0;
        int colorFromResource3 = 0;
        int colorFromResource4 = 0;
        long dirtyFlags2;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // method runs sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareToStoryViewModel shareToStoryViewModel = this.mViewModel;
        if ((dirtyFlags2 & 15) != 0) {
            if ((dirtyFlags2 & 13) != 0) {
                // A null view model yields a null field, and updateRegistration with null drops
                // any earlier observer in slot 0.
                ObservableField<String> title = shareToStoryViewModel != null ? shareToStoryViewModel.getColorScheme() : null;
                updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags2 & 14) != 0) {
                ObservableField<Boolean> colorScheme = shareToStoryViewModel != null ? shareToStoryViewModel.isLightTheme() : null;
                updateRegistration(1, colorScheme);
                // safeUnbox turns a null field or null value into false, so without a view model
                // the dark colours are used.
                boolean safeUnbox = ViewDataBinding.safeUnbox(colorScheme != null ? colorScheme.get() : null);
                if ((dirtyFlags2 & 14) != 0) {
                    long j;
                    if (safeUnbox) {
                        dirtyFlags2 |= 32 | 128 | 512;
                        j = 2048;
                    } else {
                        dirtyFlags2 |= 16 | 64 | 256;
                        j = 1024;
                    }
                    dirtyFlags2 |= j;
                }
                if (safeUnbox) {
                    // With the light theme, the title is black, the list and action container use
                    // tablet_fragment_background_colour, and the story container is white.
                    // Otherwise the title is white, the list and action container are black, and
                    // the story container is share_story_dark_bg.
                    customTextView = this.titleView;
                    titleColorRes = R.color.black;
                } else {
                    customTextView = this.titleView;
                    titleColorRes = R.color.white;
                }
                // getColorFromResource resolves the colour id through the given view's context.
                colorFromResource = ViewDataBinding.getColorFromResource(customTextView, titleColorRes);
                if (safeUnbox) {
                    recyclerView = this.storyList;
                    listColorRes = R.color.tablet_fragment_background_colour;
                } else {
                    recyclerView = this.storyList;
                    listColorRes = R.color.black;
                }
                colorFromResource2 = ViewDataBinding.getColorFromResource(recyclerView, listColorRes);
                if (safeUnbox) {
                    storyView = this.storyContainer;
                    storyColorRes = R.color.white;
                } else {
                    storyView = this.storyContainer;
                    storyColorRes = R.color.share_story_dark_bg;
                }
                colorFromResource3 = ViewDataBinding.getColorFromResource(storyView, storyColorRes);
                if (safeUnbox) {
                    actionView = this.actionContainer;
                    actionColorRes = R.color.tablet_fragment_background_colour;
                } else {
                    actionView = this.actionContainer;
                    actionColorRes = R.color.black;
                }
                colorFromResource4 = ViewDataBinding.getColorFromResource(actionView, actionColorRes);
            }
            boundTitle = titleText;
        }
        // Colours are applied only when mask 14 matches. For a title-only change (bit 1), the zero
        // defaults above are never applied.
        if ((dirtyFlags2 & 14) != 0) {
            ViewBindingAdapter.setBackground(this.storyContainer, Converters.convertColorToDrawable(colorFromResource3));
            ViewBindingAdapter.setBackground(this.actionContainer, Converters.convertColorToDrawable(colorFromResource4));
            ViewBindingAdapter.setBackground(this.storyList, Converters.convertColorToDrawable(colorFromResource2));
            this.titleView.setTextColor(colorFromResource);
        }
        // When only the theme flag changed (bit 2), the title text is left as it is rather than
        // cleared to null.
        if ((dirtyFlags2 & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleView, boundTitle);
        }
    }
}
