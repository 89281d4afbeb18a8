/*
 * Binds the permission layout with no variables and no observables, so its work is limited to
 * locating four views and tracking one pending-rebind bit. invalidateAll sets that bit and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it, all under a lock
 * on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.size.R;

public class PermissionLayoutBindingImpl extends PermissionLayoutBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are filled by id lookup; slot 0 is the root.
        sViewsWithIds.put(R.id.permission_description, 1);
        sViewsWithIds.put(R.id.next_button, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1.
     */
    private long mDirtyFlags = -1L;

    public PermissionLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

//--------------------------------------------------
// Methods - Overridden
//--------------------------------------------------

    @Override
    protected void executeBindings() {
        // No view values to write; clearing the bit is what makes hasPendingBindings false after
        // the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything.
        return true;
    }

//--------------------------------------------------
// Methods - Variables referenced
//--------------------------------------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change needs a rebind.
        return false;
    }

//--------------------------------------------------
// Methods - Private
//--------------------------------------------------

    private PermissionLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observable slots, since nothing here calls updateRegistration.
        super(bindingComponent, root, 0
            , (com.jd.vallario.util.CustomTextView) bindings[3]
            , (com.jd.vallario.util.CustomTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.jd.vallario.util.CustomTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending bit so the first executeBindings pass runs.
        invalidateAll();
    }

}
