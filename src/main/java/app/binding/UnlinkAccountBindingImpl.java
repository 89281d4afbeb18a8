/*
 * Maps the unlink dialog's views into ConnectedUnlinkDialogBinding's typed fields with the
 * androidx data binding library, without binding any data. The root ConstraintLayout comes from
 * its binding tag and seven more views from their layout ids. Because no variables or observables
 * exist, creation leads to one pass that only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.size.R;

public class UnlinkAccountBindingImpl extends ConnectedUnlinkDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 7, and slot 0 holds the tagged root layout.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.unlink_title, 2);
        sViewsWithIds.put(R.id.unlink_description, 3);
        sViewsWithIds.put(R.id.product_recycleview, 4);
        sViewsWithIds.put(R.id.unlink_privacy_policy, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.unlink_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public UnlinkAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed: one root plus seven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UnlinkAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved because nothing is watched. The casts follow the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (com.jd.vallario.util.CustomButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.jd.vallario.util.CustomButton) bindings[7]
            , (com.jd.vallario.util.CustomTextView) bindings[3]
            , (com.jd.vallario.util.CustomTextView) bindings[5]
            , (com.jd.vallario.util.CustomTextView) bindings[2]
            );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapped, the root no longer needs its binding tag, so it is cleared.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, because executeBindings tests no masks.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass just clears the flags, so hasPendingBindings then reports
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
