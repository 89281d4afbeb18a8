/*
 * Binds a search screen layout that shows a grid of profile entries. The public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into a 14-slot array, and the private
 * constructor hands them by position to GridFormBaseBinding. No binding expression reads the view
 * model. The dirty-flag cycle therefore only tracks whether a rebind is pending: invalidateAll
 * sets a bit and requests a rebind, and executeBindings later clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.size.R;
import ui.GridFormViewModel;

public class IamJdSearchBinding extends GridFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root view, which is why numbering starts at 1 and the size passed below is 14 (slots 0 to
     * 13).
     */
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CoordinatorLayout rootLayout2;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 1);
        viewsWithIds.put(R.id.place_holder_banner, 2);
        viewsWithIds.put(R.id.search_filter_container, 3);
        viewsWithIds.put(R.id.iam_jd_filter_container, 4);
        viewsWithIds.put(R.id.search_layout, 5);
        viewsWithIds.put(R.id.search, 6);
        viewsWithIds.put(R.id.search_button, 7);
        viewsWithIds.put(R.id.talents_spinner, 8);
        viewsWithIds.put(R.id.iam_jd_entries_container, 9);
        viewsWithIds.put(R.id.iam_jd_entries_count, 10);
        viewsWithIds.put(R.id.iam_jd_sort_by, 11);
        viewsWithIds.put(R.id.iam_jd_profile_gridview, 12);
        viewsWithIds.put(R.id.iam_jd_loading_container, 13);
    }

    public IamJdSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private IamJdSearchBinding(DataBindingComponent bindingComponent, View root, Object[] arr) {
        // Views go in the order GridFormBaseBinding's constructor expects, not in slot order. The
        // third view argument is null because this layout has nothing for it, while
        // IamJdSearchRegionBinding fills that position with the Spinner from its slot 8. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0,  (RelativeLayout) arr[9], (CustomTextView) arr[10], null,  (LinearLayout) arr[4],  (ProgressSpinnerGrey) arr[13],  (ExpandableHeightGridView) arr[12],  (Spinner) arr[11],  (ImageView) arr[2],  (NestedScrollView) arr[1],  (CustomEditText) arr[6],  (ImageView) arr[7],  (RelativeLayout) arr[3],  (LinearLayout) arr[5],  (Spinner) arr[8]);
        // Starts with every bit set so the binding never reads as clean before invalidateAll
        // narrows the flag to the single bit 2.
        this.dirtyFlags = -1;
        this.rootLayout2 = (CoordinatorLayout) arr[0];
        // Clears the binding tag that mapBindings used to locate the root layout.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        // Schedules executeBindings, which will clear the flag set just above.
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
        boolean z;
        // Only variable id 3 is handled. A value of another class throws ClassCastException, and
        // any other id returns false so the caller knows it was ignored.
        if (3 == variableId) {
            setViewModel((GridFormViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind, because executeBindings
     * reads nothing from it.
     */
    public void setViewModel(GridFormViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is ever registered, so no field change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no view expressions to evaluate, so running it only marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
