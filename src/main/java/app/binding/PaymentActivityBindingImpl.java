/*
 * Binds a PaymentActivityViewModel to the payment activity layout, where the only data-driven view
 * is the loading indicator. setViewModel stores the model and raises a dirty bit. executeBindings
 * then registers the model's loading ObservableField in local slot 0 and shows the indicator while
 * it holds true, hiding it with GONE otherwise. Later changes to that field arrive through
 * onFieldChange, which marks the field dirty so the next pass reads the new value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.PaymentActivityViewModel;
import com.size.R;

public class PaymentActivityBindingImpl extends PaymentActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with no expression are mapped by id to slots 2 to 6. Slot 0 is the root and slot 1
        // the loading view, found through its binding tag.
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.payment_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title_container, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // Dirty bits: 0x1 loading field, 0x2 view model, 0x4 everything
    private long mDirtyFlags = -1L;

    public PaymentActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that executeBindings
        // fills with the loading field.
        super(bindingComponent, root, 1
            ,(AppBarLayout) bindings[2]
            ,(FrameLayout) bindings[6]
            ,(ImageView) bindings[5]
            ,(Toolbar) bindings[3]
            ,(LoadingProgressView) bindings[1]
            ,(RelativeLayout) bindings[4]
            );
        // The root is cast from slot 0 and kept in this class's own field.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false.
        if (6 == variableId) {
            setViewModel((PaymentActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PaymentActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the view-model bit is raised here. The old model's loading field stays
            // registered until executeBindings calls updateRegistration with the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the loading field. Changes reported for any other slot are
                // ignored.
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField<Boolean> LoadingChanged, int fieldId) {
        switch (fieldId) {
            // Field id 0 raises the loading bit and returns true, which makes the library schedule
            // a rebind. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentActivityViewModel viewModel = this.viewModel;
        ObservableField<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        int viewModelLoadingViewGone = 0;

        // Mask 0x7 covers the loading bit, the view-model bit and the all bit, so any of them
        // recomputes visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                }
                // Registering even a null field matters: it drops the listener on a previous
                // model's field, while a non-null field is subscribed so its changes reach
                // onFieldChange.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // safeUnbox turns a null Boolean into false, so an unset field hides the
                    // indicator.
                    viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading.get());
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // For example, loading set to true gives VISIBLE, while false or null gives GONE,
            // which also removes the view from layout.
            viewModelLoadingViewGone = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingViewGone);
        }
    }
}
