/*
 * Feeds the image module's view model into its ImageView with the androidx data binding library.
 * The itemTitle and itemSubtitle observable string fields are watched in slots 1 and 0. A change
 * to either, a new view model or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads both current strings and passes them, with the ImageView, to
 * ImageModuleViewModelKt.load.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import imagemodule.ImageModuleViewModelKt;

public class ImageModuleBindingImpl extends AbstractImageModuleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id-based slot; both bound views are found through layout binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImageModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: bindings[0] is the root LinearLayout and bindings[1] is the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the observable slots 0 and 1 registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        // The root layout is kept privately; only the ImageView is exposed through the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xf mask, so the next pass calls load even with no view
                // model. In that case load receives two nulls.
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
        // 6 is the binding variable id of the view model
        if (6 == variableId) {
            setViewModel((com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel) variable);
        }
        else {
            // Other ids return false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 also hits 0xf, so a new view model moves both listeners to its fields and calls
            // load again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getItemSubtitle's field and slot 1 holds getItemTitle's, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Every bit reaches the single 0xf mask, so subtitle and title changes are
                    // handled alike.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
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
        java.lang.String viewModelSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        synchronized(this) {
            // Taking and clearing the bits under the lock means an update arriving mid-pass
            // schedules another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel viewModel = this.viewModel;
        // Both fields are read whatever bit is set. For example, if only the subtitle changed
        // (0x1), the current title is still read, so load gets the full pair.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemSubtitle
                        viewModelSubtitle = viewModel.getItemSubtitle();
                        // read viewModel.itemTitle
                        viewModelTitle = viewModel.getItemTitle();
                    }
                    // Registering on every pass keeps the listeners on whatever fields the current
                    // view model returns. A null field drops the old listener.
                    updateRegistration(0, viewModelSubtitle);
                    updateRegistration(1, viewModelTitle);


                    // A missing field leaves its string null instead of failing.
                    if (viewModelSubtitle != null) {
                        // read viewModel.itemSubtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                    if (viewModelTitle != null) {
                        // read viewModel.itemTitle.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The title is passed before the subtitle, the reverse of their slot order.
            ImageModuleViewModelKt.load(this.imageView, viewModelTitleGet, viewModelSubtitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
