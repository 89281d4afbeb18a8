/*
 * Binds the tablet profile layout to a ProductListViewModel in the same way as
 * IamJdProfileBinding. The primary and secondary buttons forward clicks to the model through two
 * reusable listener objects built in executeBindings. It maps twelve slots, finds two campaign
 * text views instead of one, and passes null for the one base slot this layout lacks. Setting the
 * model or invalidating sets a bit in mDirtyFlags and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.size.R;
import ui.ProductListViewModel;

public class IamJdProfileTabletBinding extends ProductListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Twelve slots: 0 is the root, 1 and 2 are the tagged buttons, and 3 to 11 are the views
        // listed here by id.
        viewIdMap.put(R.id.scrollView, 3);
        viewIdMap.put(R.id.place_holder_banner, 4);
        viewIdMap.put(R.id.iam_jd_enter_now_container, 5);
        viewIdMap.put(R.id.iam_jd_got_talent, 6);
        viewIdMap.put(R.id.iam_jd_join_campaign_1_tablet, 7);
        viewIdMap.put(R.id.iam_jd_join_campaign_2_tablet, 8);
        viewIdMap.put(R.id.iam_jd_profile_container, 9);
        viewIdMap.put(R.id.iam_jd_profile_container_title, 10);
        viewIdMap.put(R.id.iam_jd_profile_gridview, 11);
    }
    /**
     * Built on the first bind that has a model and then reused; only the model inside is replaced.
     */
    private PrimaryClickListener primaryClickListener;
    private SecondaryClickListener secondaryClickListener;

    public IamJdProfileTabletBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    @Override
    public void setViewModel(ProductListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 flags a new model; notifyPropertyChanged uses the same id 2 that setVariable
            // accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    private IamJdProfileTabletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Compared with IamJdProfileBinding, the fifth argument is null and the sixth and seventh
        // take the two campaign views in slots 7 and 8.
        super(bindingComponent, root, 0 , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.jd.vallario.util.CustomButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.jd.vallario.util.CustomTextView) bindings[6]
            , null
            , (com.jd.vallario.util.CustomTextView) bindings[7]
            , (com.jd.vallario.util.CustomTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView) bindings[11]
            , (com.jd.vallario.util.CustomButton) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Runs last, so the first bind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all earlier bits with 0x2; executeBindings treats it like a model
                // change because both bits fall in the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        if (2 == variableId) {
            setViewModel((ProductListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset under the lock, so a setViewModel arriving mid-pass sets a
            // fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        ProductListViewModel viewModel = this.mViewModel;
        PrimaryClickListener viewModelPrimaryClickListener = null;
        SecondaryClickListener viewModelSecondaryClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // Example: with a model, both listeners are created once and return
                    // themselves; with a null model, both locals stay null.
                    if (viewModel != null) {
                        viewModelPrimaryClickListener = (((primaryClickListener == null) ? (primaryClickListener = new PrimaryClickListener()) : primaryClickListener).withViewModel(viewModel));
                        viewModelSecondaryClickListener = (((secondaryClickListener == null) ? (secondaryClickListener = new SecondaryClickListener()) : secondaryClickListener).withViewModel(viewModel));
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null arguments clear listeners from an earlier pass, leaving the buttons without
            // click handling until a model is set.
            this.primaryButton.setOnClickListener(viewModelPrimaryClickListener);
            this.secondaryButton.setOnClickListener(viewModelSecondaryClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private ProductListViewModel value;
        public PrimaryClickListener withViewModel(final ProductListViewModel value) {
            this.value = value;
            // A null model returns null, so no listener is attached that would call into an empty
            // reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses whatever model the latest withViewModel stored, since the instance is shared
            // across passes.
            this.value.onPrimaryButtonClick(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private ProductListViewModel value;
        public SecondaryClickListener withViewModel(final ProductListViewModel value) {
            this.value = value;
            // Same rule as the primary listener: a null model gives back null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondaryButtonClick(arg0);
        }
    }
}
