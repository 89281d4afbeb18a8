/*
 * Concrete binding for the permission layout with no data expressions. It maps the title, the two
 * description texts and the next button into PermissionBindingBase's fields, and keeps only a
 * dirty flag that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class PermissionBinding extends PermissionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.permission_title, 1);
        viewsWithIds.put(R.id.permission_description, 2);
        viewsWithIds.put(R.id.permission_description_text, 3);
        viewsWithIds.put(R.id.next_button, 4);
    }

    private long mDirtyFlags;

    public PermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the ConstraintLayout root found by its layout tag, and slots 1 to
        // 4 come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: the button in slot 4
        // comes first, then the root, then slots 2, 3 and 1.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[1]
        );

        // mDirtyFlags has no initializer, so it is set here. invalidateAll then narrows it to 1
        // and schedules the single empty pass.
        mDirtyFlags = -1L;
        container.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
