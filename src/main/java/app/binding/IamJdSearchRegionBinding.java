/*
 * Binds a search layout that adds a region filter to the profile grid. mapBindings collects its
 * views into a 15-slot array, and the private constructor hands them by position to
 * GridFormBaseBinding, including the iam_jd_filter_by_region Spinner that IamJdSearchBinding
 * leaves null. The only state is a dirty flag, set by invalidateAll and cleared by
 * executeBindings, because no binding expression reads the GridFormViewModel.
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

public class IamJdSearchRegionBinding extends GridFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers differ from IamJdSearchBinding's (search_layout is 4 and the filter container
     * is 7 here), so the casts in the private constructor must follow this table, not the other
     * file's.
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
        viewsWithIds.put(R.id.search_layout, 4);
        viewsWithIds.put(R.id.search, 5);
        viewsWithIds.put(R.id.search_button, 6);
        viewsWithIds.put(R.id.iam_jd_filter_container, 7);
        viewsWithIds.put(R.id.iam_jd_filter_by_region, 8);
        viewsWithIds.put(R.id.talents_spinner, 9);
        viewsWithIds.put(R.id.iam_jd_entries_container, 10);
        viewsWithIds.put(R.id.iam_jd_entries_count, 11);
        viewsWithIds.put(R.id.iam_jd_sort_by, 12);
        viewsWithIds.put(R.id.iam_jd_profile_gridview, 13);
        viewsWithIds.put(R.id.iam_jd_loading_container, 14);
    }

    public IamJdSearchRegionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slot 0 for the root plus the fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private IamJdSearchRegionBinding(DataBindingComponent bindingComponent, View root, Object[] arr) {
        // Arguments follow GridFormBaseBinding's constructor order. For example, its second view
        // is the CustomTextView from slot 11 and its third is the Spinner from slot 8.
        super(bindingComponent, root, 0,  (RelativeLayout) arr[10],  (CustomTextView) arr[11],  (Spinner) arr[8],  (LinearLayout) arr[7],  (ProgressSpinnerGrey) arr[14],  (ExpandableHeightGridView) arr[13],  (Spinner) arr[12],  (ImageView) arr[2],  (NestedScrollView) arr[1],  (CustomEditText) arr[5],  (ImageView) arr[6],  (RelativeLayout) arr[3],  (LinearLayout) arr[4],  (Spinner) arr[9]);
        // All bits are set until invalidateAll narrows the flag to 2.
        this.dirtyFlags = -1;
        this.rootLayout2 = (CoordinatorLayout) arr[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        // Requests a rebind so that executeBindings runs and clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial 2, means a rebind is still pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // Accepts only variable id 3, as a GridFormViewModel. Other ids return false, and a value
        // of the wrong type fails the cast.
        if (3 == variableId) {
            setViewModel((GridFormViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public void setViewModel(GridFormViewModel viewModel) {
        // Kept for other code to read; no flag is set because no view depends on it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, running it just marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
