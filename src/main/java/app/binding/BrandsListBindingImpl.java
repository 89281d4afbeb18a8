/*
 * Shows or hides the brands list's loading view and index layout manager from two observable
 * Boolean fields of the view model, using the androidx data binding library. Each setter call or
 * observable change ORs a bit into mDirtyFlags and asks for a rebind. Bit 0x1 marks a getLoading
 * change, 0x2 a getEmpty change, 0x4 a new view model and 0x8 a full invalidation. executeBindings
 * then takes and clears the bits and updates only the views whose masks match. Writes to
 * mDirtyFlags lock on the binding, so callbacks from other threads do not lose bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.size.R;

public class BrandsListBindingImpl extends AbstractBrandsListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry layout ids rather than binding tags get fixed slots: the recycler view
        // goes to bindings[3] and the fast scroller to bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recViewBrandsList, 3);
        sViewsWithIds.put(R.id.fastScroller, 4);
    }

    public BrandsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 5 slots. Slots 0 to 2 come from the layout's
        // binding tags (container, index layout manager, loading view), and slots 3 and 4 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BrandsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. It matches the registrations at indexes 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2
            , (com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller) bindings[4]
            , (com.jd.vallario.ui.brands.IndexLayoutManager) bindings[1]
            , (com.jd.vallario.ui.customviews.LoadingProgressView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The binding tags are no longer needed once the views are mapped, so they are cleared
        // from the three tagged views.
        this.indexLayoutManager.setTag(null);
        this.loadingView.setTag(null);
        this.container.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Starting dirty makes the first pass set both visibilities even before a view model
        // exists. With none, both views end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 lies in both the 0xd and 0xe masks, so the
                // next pass recomputes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter, an observable change or invalidateAll means
            // executeBindings still has work to do.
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
            setViewModel((com.jd.vallario.ui.presentation.brands.BrandsListViewModel) variable);
        }
        else {
            // Other ids are reported as not set, so the caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jd.vallario.ui.presentation.brands.BrandsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model refreshes both views and moves both
            // listeners to its fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners on this binding that variable 6 changed.
        notifyPropertyChanged(6);
        // This only schedules the update; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 holds getLoading's field and 1
        // holds getEmpty's. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabledFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelVisibleFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls only in the 0xd mask, so a loading change leaves the index layout
                    // manager alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId does not mark the binding dirty.
        return false;
    }
    private boolean onChangeViewModelEnabledFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only in the 0xe mask. For example, when getEmpty's field turns
                    // true, 0x2 & 0xd is 0, so only indexLayoutManager is set, to VISIBLE.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        int viewModelVisibleGetViewVISIBLEViewGONE = 0;
        int viewModelEnabledGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
        boolean viewModelEnabledGet = false;

        // The bits are taken and cleared in one locked step. A change that lands during this pass
        // sets fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the view model once into a local gives both branches the same view model even if
        // setViewModel runs meanwhile.
        com.jd.vallario.ui.presentation.brands.BrandsListViewModel viewModel = this.viewModel;
        // 0xf covers all four input bits; when none is set, there is nothing to compute.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8, so the loading visibility is recomputed on a loading change,
            // a new view model or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelVisible = viewModel.getLoading();
                    }
                    // Moves slot 0's listener to the current field. With no view model the value
                    // is null, and the old listener is simply dropped.
                    updateRegistration(0, viewModelVisible);


                    // read viewModel.loading.get(), a missing value counts as false
                    viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleGetViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe = 0x2 | 0x4 | 0x8 applies the same rule to getEmpty's field.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEnabled = viewModel.getEmpty();
                    }
                    // Slot 1 follows getEmpty's field the same way slot 0 follows getLoading's.
                    updateRegistration(1, viewModelEnabled);


                    // read viewModel.empty.get(), a missing value counts as false
                    viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.empty.get() ? View.VISIBLE : View.GONE
                    viewModelEnabledGetViewVISIBLEViewGONE = ((viewModelEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // A view is written only when its mask matched. For example, a loading change alone gives
        // 0x1, which fails 0xe and skips this call.
        if ((dirtyFlags & 0xeL) != 0) {

                this.indexLayoutManager.setVisibility(viewModelEnabledGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The loading view is shown only when getLoading holds true. False or null hides
                // it with GONE, which also frees its layout space.
                this.loadingView.setVisibility(viewModelVisibleGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
