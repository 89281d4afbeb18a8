/*
 * Binds the payments screen's view model to its views with the androidx data binding library.
 * getLoading, an observable Boolean field, drives the loading view's visibility, and
 * getAmountText, a LiveData string, feeds titleText through BindingAdapters.setText. Changes set
 * bits in mDirtyFlags (0x1 loading, 0x2 amount text, 0x4 new view model, 0x8 full invalidation)
 * and request a rebind. executeBindings then takes the bits and touches only the views whose masks
 * match. The payment button and separator are mapped by id but receive no bound values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.size.R;

import adapters.BindingAdapters;

public class PaypalPaymentsBindingImpl extends AbstractPaypalPaymentsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are mapped by id: the separator view to bindings[3] and the
        // payment button container to bindings[4].
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.payment_button_container, 4);
    }

    public PaypalPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 (container), 1 (titleText) and 2 (loadingView) come from binding tags,
        // while 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PaypalPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched slots: 0 for the loading field and 1 for the amount-text
        // LiveData.
        super(bindingComponent, root, 2
            , (com.jd.vallario.util.CustomTextView) bindings[1]
            , (com.paypal.checkout.paymentbutton.PayPalButton) bindings[4]
            , (com.jd.vallario.ui.customviews.LoadingProgressView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        // The binding tags are cleared once mapping no longer needs them.
        this.titleText.setTag(null);
        this.loadingView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first pass call setText with null and hide the loading view,
        // even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and 0xe masks, so the following pass refreshes both
                // views.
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
        // 6 is the binding variable id of the view model
        if (6 == variableId) {
            setViewModel((com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel) variable);
        }
        else {
            // False for other ids signals that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model rebinds both slots and both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading ObservableField and slot 1 is the amount-text LiveData. Each cast
        // must match what executeBindings registers in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls only in the 0xd mask, so a loading change leaves titleText
                    // untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only in the 0xe mask. For example, when a new amount arrives, 0x2
                    // & 0xd is 0, so only titleText is updated.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        int viewModelVisibleGetViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;

        synchronized(this) {
            // The bits are copied and cleared together under the lock, so changes during this pass
            // lead to a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8, covering a loading change, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelVisible = viewModel.getLoading();
                    }
                    // Points slot 0's listener at the current field, or drops it when there is
                    // none.
                    updateRegistration(0, viewModelVisible);


                    // read viewModel.loading.get(), a missing value counts as false
                    viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleGetViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe = 0x2 | 0x4 | 0x8, covering an amount-text change, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountText
                        viewModelTitle = viewModel.getAmountText();
                    }
                    // LiveData slots are observed through the binding's lifecycle owner, so amount
                    // updates only arrive once one has been set.
                    updateLiveDataRegistration(1, viewModelTitle);


                    // A null LiveData or an unset value leaves the text value null.
                    if (viewModelTitle != null) {
                        // read viewModel.amountText.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when there is no view model or no amount yet.
            BindingAdapters.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // VISIBLE only when getLoading holds true; false or null collapses the view with
                // GONE.
                this.loadingView.setVisibility(viewModelVisibleGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
