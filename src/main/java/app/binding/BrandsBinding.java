/*
 * Binds the brands layout to a view model so that the model's loading flag toggles two views:
 * while loading is true the title container shows and the content frame is hidden, otherwise the
 * reverse. Setting the model, a change in the observed loading field, or invalidateAll ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, reads
 * the model, re-registers the observer and applies the visibilities. The included retry binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.presentation.brands.BrandsActivityViewModel;
import com.size.R;

public class BrandsBinding extends BrandsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // There are nine binding slots; the layout included inside slot 2 is placed in slot 3 and
        // becomes retryBinding.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(
            2, new String[] { "retry_no_connection_layout"},
            new int[] { 3 },
            new int[] { R.layout.retry_no_connection_layout});
        // Views without binding tags are found by id and put in slots 4 to 8, matching the casts
        // in the private constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBarLayout, 4);
        viewIdMap.put(R.id.brandListToolbar, 5);
        viewIdMap.put(R.id.toolbar_title_container, 6);
        viewIdMap.put(R.id.toolbar_title, 7);
        viewIdMap.put(R.id.toolbar_subtitle, 8);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public BrandsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private BrandsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 observes the model's loading field and index 1 the retry
        // binding, as dispatched in onFieldChange.
        super(bindingComponent, root, 2 , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (RetryBaseBinding) bindings[3]
            , (com.jd.vallario.util.CustomTextView) bindings[7]
            , (com.jd.vallario.util.CustomTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.contentFrame.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleContainer.setTag(null);
        // Registers the retry binding as a child, so rebinds of this binding can reach it.
        setContainedBinding(this.retryBinding);
        setRootTag(root);
        // Replaces the all-ones initial flags with just the 0x8 full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void setViewModel(BrandsActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 marks a new model; it is inside the 0xd mask, so executeBindings reads the
            // loading field from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((BrandsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true from either handler tells the base class the binding is dirty and
                // a rebind is needed; only field id 0 sets a bit.
                return onLoadingChanged((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onRetryChanged((RetryBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableField<Boolean> LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetryChanged(RetryBaseBinding Retry, int fieldId) {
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
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE1 = 0;
        androidx.databinding.ObservableField<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        synchronized(this) {
            // Flags are copied and reset under the lock, so changes arriving during the bind set
            // new bits and trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandsActivityViewModel viewModel = mViewModel;
        // Mask 0xd covers a loading change (0x1), a new model (0x4) and a full refresh (0x8); a
        // retry change (0x2) alone skips the visibility work.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // This runs even when the model or its field is null, so an observable registered
                // earlier is released and replaced.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get(); a null value counts as false
                    viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading.get());
                }
                if((dirtyFlags & 0xdL) != 0) {
                    // These higher bits only record which branch this pass took; they live in the
                    // local copy and are not written back to mDirtyFlags.
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE1 = ((!viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: loading true gives contentFrame GONE and titleContainer VISIBLE; loading
            // false, a null value or a null model gives contentFrame VISIBLE and titleContainer
            // GONE.
            this.contentFrame.setVisibility(viewModelLoadingViewVISIBLEViewGONE1);
            this.titleContainer.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // Runs any pending bindings of the retry layout after this binding's own work, whichever
        // bits were set.
        executeBindingsOn(retryBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
