/*
 * Builds the checkout binding by finding eight views by id plus the root relative layout, and
 * accepts the activity as its single variable. It observes nothing, and executeBindings only
 * clears the dirty flags, so every view reference is fixed at construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.size.R;

public class CheckoutBinding extends CheckoutBaseBinding  {

    /**
     * With no included layouts, mapBindings fills slot 0 from the root and slots 1 to 8 from this
     * id map.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.checkout_drawer_layout, 1);
        viewIdMap.put(R.id.coordinatorLayout, 2);
        viewIdMap.put(R.id.appBarLayout, 3);
        viewIdMap.put(R.id.checkout_toolbar, 4);
        viewIdMap.put(R.id.checkout_toolbar_title, 5);
        viewIdMap.put(R.id.checkout_content_frame, 6);
        viewIdMap.put(R.id.basket_spinner, 7);
        viewIdMap.put(R.id.basket_loading_progress, 8);
    }

    public CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the tagged root, a RelativeLayout, which becomes rootLayout; zero local fields
        // are passed because nothing is observed.
        super(bindingComponent, root, 0 , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.jd.vallario.ui.ProgressSpinnerGrey) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.jd.vallario.util.CustomTextView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            );
        // The layout tag is cleared after mapping; setRootTag then stores this binding on the root
        // so it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(CheckoutActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 1 is accepted; any other id returns false, which tells callers the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setActivity((CheckoutActivity) variable);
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
        synchronized(this) {
            // Nothing is bound, so a pass just resets the flags, which keeps hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
