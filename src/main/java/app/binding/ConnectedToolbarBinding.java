/*
 * Concrete binding for the connected-toolbar layout that only locates views and has no data
 * expressions, so there are no variables, observed fields or real rebinding work. The constructor
 * maps the root into a five-slot array, passes four slots to BrandConnectedBinding's fields and
 * keeps the CoordinatorLayout root for itself. The dirty flag only records whether the single
 * empty executeBindings pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.size.R;

public class ConnectedToolbarBinding extends BrandConnectedBinding  {

    @Nullable
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Maps each view id to its slot in the bindings array. Slot 0, the root, is not listed
        // because mapBindings finds it by its layout tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.connected_toolbar, 1);
        viewsWithIds.put(R.id.toolbar_title_container, 2);
        viewsWithIds.put(R.id.logo, 3);
        viewsWithIds.put(R.id.main_container, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ConnectedToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ConnectedToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts pick slots out of order:
        // slot 1 (connected_toolbar) becomes toolbar and slot 2 becomes toolbarTitleContainer, so
        // these indexes must match viewsWithIds.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[4]
                , (RelativeLayout) bindings[2]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
