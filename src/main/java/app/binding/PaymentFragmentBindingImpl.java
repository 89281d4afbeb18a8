/*
 * Binds a DefaultPaymentViewModel to a payment layout: its loading flag drives the progress view's
 * visibility and its amountText drives titleText. setViewModel and the two observable-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits, re-reads just the values whose bits are set, re-registers listeners on the current
 * observables and writes the results to the views. Bit 0x1 marks loading changed, 0x2 amountText
 * changed, 0x4 a new view model and 0x8 a full refresh, so every path into the views goes through
 * that one method.
 */
package app.binding;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.DefaultPaymentViewModel;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class PaymentFragmentBindingImpl extends PaymentFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that executeBindings never writes are looked up by id here, in slots 3 to 9; slot
        // 0 is the root, and slots 1 and 2 (titleText and progressView) are the two views it does
        // write.
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.savedcards_list, 5);
        sViewsWithIds.put(R.id.cardview, 6);
        sViewsWithIds.put(R.id.payment_icon, 7);
        sViewsWithIds.put(R.id.payment_btn, 8);
        sViewsWithIds.put(R.id.add_card_btn, 9);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public PaymentFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PaymentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves registration slots 0 (loading) and 1 (amountText), the
        // indexes used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (CustomButton) bindings[9]
            , (CustomTextView) bindings[1]
            , (CardView) bindings[6]
            , (CustomButton) bindings[8]
            , (ImageView) bindings[7]
            , (LoadingProgressView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[5]
            , (View) bindings[4]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit 0x8, which falls inside both masks 0xd and 0xe, so the
                // next pass recomputes both visibility and text.
                mDirtyFlags = 0x8L;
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
        // 6 is the binding id of the viewModel variable
        if (6 == variableId) {
            setViewModel((DefaultPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DefaultPaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model re-reads both observables and moves the
            // listener registrations from the old model's fields to the new one's.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(ObservableField<Boolean> ViewModelVisibility, int fieldId) {
        // fieldId 0 is what an ObservableField reports when set is called; only that marks bit 0x1
        // and returns true, so other property ids cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while the views are
            // being updated sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelVisibility = null;
        String viewModelLabelGet = null;
        Boolean viewModelVisibilityGet = null;
        DefaultPaymentViewModel viewModel = mViewModel;
        int viewModelVisibilityViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelVisibility = viewModel.getLoading();
                        }
                        // With a null model the observable is null, and updateRegistration then
                        // drops any listener left in slot 0 from a previous model.
                        updateRegistration(0, viewModelVisibility);


                        if (viewModelVisibility != null) {
                            // read viewModel.loading.get()
                            viewModelVisibilityGet = viewModelVisibility.get();
                        }

                        // safeUnbox turns a null Boolean into false, so a missing model or an
                        // unset field gives View.GONE; true gives View.VISIBLE.
                        boolean viewModelVisibilitySafeUnbox = ViewDataBinding.safeUnbox(viewModelVisibilityGet);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelVisibilitySafeUnbox) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                        viewModelVisibilityViewVISIBLEViewGONE = ((viewModelVisibilitySafeUnbox)? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.amountText
                            viewModelLabel = viewModel.getAmountText();
                        }
                        updateRegistration(1, viewModelLabel);


                        if (viewModelLabel != null) {
                            // read viewModel.amountText.get()
                            viewModelLabelGet = viewModelLabel.get();
                        }
                }
        }
        // Example: setting loading to true marks only 0x1. Since 0x1 & 0xe is 0, titleText is left
        // alone, while 0x1 & 0xd is nonzero, so the progress view is shown.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setText(this.titleText, viewModelLabelGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressView.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
        }
    }
}
