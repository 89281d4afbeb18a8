/*
 * Binds a VideoModuleViewModel's primaryText and secondaryText observables to two text views,
 * setting each view's text and hiding the view when its string is shorter than two characters.
 * setViewModel and the observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots the bits, re-reads the affected strings, re-registers listeners on the
 * current observables and writes visibility and text. Bit 0x1 means primaryText changed, 0x2
 * secondaryText changed, 0x4 a new model and 0x8 a full refresh; mask 0xd selects the title view's
 * work and 0xe the subtitle view's.
 */
package app.binding;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class VideoModuleBindingImpl extends VideoModuleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the player view is found by id, in slot 3. Slot 0 is the root LinearLayout and
        // slots 1 and 2 are the text views that executeBindings writes; the 4 below is the total
        // slot count.
        sViewsWithIds.put(R.id.vidoeview, 3);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public VideoModuleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves slot 0 for primaryText and slot 1 for secondaryText, the
        // indexes passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
            , (CustomTextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (CustomTextView) bindings[1]
            , (PlayerView) bindings[3]);
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both 0xd and 0xe, so a full refresh recomputes both views.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the viewModel variable
        if (6 == variableId) {
            setViewModel((VideoModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(VideoModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model re-reads both strings and moves both
            // listener registrations off the previous model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // fieldId 0 is what an ObservableField reports when set is called, so only a new value
        // marks bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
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
            // Snapshot-and-clear under the lock lets a change that lands mid-pass set a new bit
            // and trigger another pass rather than be wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoModuleViewModel viewModel = this.mViewModel;
        boolean viewModelSubtitleString1Length = false;
        ObservableField<String> viewModelTitle = null;
        int viewModelSubtitleString1Length1 = 0;
        int viewModelSubtitleString1LengthViewVISIBLEViewGONE = 0;
        boolean viewModelTitleString1Length = false;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSubtitleString1 = null;
        int viewModelTitleString1Length1 = 0;
        String viewModelTitleString1 = null;
        int viewModelTitleString1LengthViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryText
                            viewModelTitle = viewModel.getPrimaryText();
                        }
                        // A null model leaves viewModelTitle null, and updateRegistration then
                        // drops any listener still held in slot 0.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.primaryText.get()
                            viewModelTitleString1 = viewModelTitle.get();
                        }


                        // read viewModel.primaryText.get().length()
                        viewModelTitleString1Length1 = viewModelTitleString1 != null ? viewModelTitleString1.length() : 0;
                        // read viewModel.primaryText.get().length() > 1
                        viewModelTitleString1Length = (viewModelTitleString1Length1) > (1);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelTitleString1Length) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.primaryText.get().length() > 1 ? View.VISIBLE : View.GONE
                        viewModelTitleString1LengthViewVISIBLEViewGONE = ((viewModelTitleString1Length) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryText
                            viewModelSubtitle = viewModel.getSecondaryText();
                        }
                        // Same pattern for slot 1: registration follows whichever secondaryText
                        // observable the current model returns, or is dropped when that is null.
                        updateRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.secondaryText.get()
                            viewModelSubtitleString1 = viewModelSubtitle.get();
                        }


                        // read viewModel.secondaryText.get().length()
                        viewModelSubtitleString1Length1 = viewModelSubtitleString1 != null ? viewModelSubtitleString1.length() : 0;
                        // read viewModel.secondaryText.get().length() > 1
                        viewModelSubtitleString1Length = (viewModelSubtitleString1Length1) > (1);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelSubtitleString1Length) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.secondaryText.get().length() > 1 ? View.VISIBLE : View.GONE
                        viewModelSubtitleString1LengthViewVISIBLEViewGONE = ((viewModelSubtitleString1Length) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Visibility is set before the text, and both are written whenever the mask matches, even
        // if the string is unchanged; null text is passed as is to BindingAdapters.setText.
        if ((dirtyFlags & 0xeL) != 0) {
            this.subtitleView.setVisibility(viewModelSubtitleString1LengthViewVISIBLEViewGONE);
            BindingAdapters.setText(this.subtitleView, viewModelSubtitleString1);
        }
        // Example: invalidateAll sets 0x8, and both 0x8 & 0xd and 0x8 & 0xe are nonzero, so this
        // block and the one above both run on the first pass.
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleView.setVisibility(viewModelTitleString1LengthViewVISIBLEViewGONE);
            BindingAdapters.setText(this.titleView, viewModelTitleString1);
        }
    }
}
