/*
 * Binds the web-view activity layout. The public constructor collects the root and four views into
 * a 5-slot array through mapBindings, and the private one passes the four views to
 * NikeConnectedWebViewBinding. The layout has no variables or observables, so the dirty flag only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.size.R;

public class NikeConnectedWebViewImplBinding extends NikeConnectedWebViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4. Slot 0 is the root CoordinatorLayout, so the array passed to
     * mapBindings has 5 entries.
     */
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    @NonNull
    private final CoordinatorLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbar_title_container, 2);
        viewsWithIds.put(R.id.logo, 3);
        viewsWithIds.put(R.id.fragment_content_nike_connected_web_view, 4);
    }

    public NikeConnectedWebViewImplBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private NikeConnectedWebViewImplBinding(DataBindingComponent bindingComponent, View root, Object[] arr) {
        // Arguments follow the base constructor's order (content frame, logo, toolbar, title
        // container), not slot order.
        super(bindingComponent, root, 0,  (FrameLayout) arr[4],  (ImageView) arr[3],  (Toolbar) arr[1],  (RelativeLayout) arr[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (CoordinatorLayout) arr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is nothing else to track.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag makes hasPendingBindings return false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
