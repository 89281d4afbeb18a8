/*
 * Binds one stored-card row: three observable string fields on the item view model feed three text
 * views, and one of them is formatted through a string resource. Dirty bits 0x1, 0x2 and 0x4
 * follow the card label, expiry and holder-name fields, 0x8 marks a new view model and 0x10 a full
 * pass. setViewModel and the field callbacks set bits, and executeBindings clears them, rereads
 * and re-registers only the dirty fields, then updates the matching text views. The radio button
 * and delete image are passed to the parent constructor but not bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.jd.vallario.ui.payment.storedcard.StoredCardItemViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class StoredCardItemBindingImpl extends StoredCardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no binding tags, so they sit at fixed indices 4 and 5 of
        // the bindings array.
        sViewsWithIds.put(R.id.radiobtn, 4);
        sViewsWithIds.put(R.id.img_delete_card, 5);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public StoredCardItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: the root at 0, the tagged views at 1 to 3, and the id-mapped views at 4 and
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StoredCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching slots 0 to 2 in onFieldChange; the views go to the
        // parent in the order of its constructor's parameters.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RadioButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[2]
        );
        this.itemLayout.setTag(null);
        this.cardTypeText.setTag(null);
        this.cardExpiryText.setTag(null);
        this.cardNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in masks 0x19, 0x1a and 0x1c, so a full pass rewrites all three texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setViewModel((StoredCardItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(StoredCardItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 lies in all three masks, so a new model refreshes every text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations in executeBindings: 0 the card label, 1 the expiry, 2 the
        // holder name.
        switch (localFieldId) {
            case 0:
                return onCardNumberChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onExpiryChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onBalanceChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onCardNumberChanged(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        // Only a whole-value change (fieldId 0) marks a bit; other ids are reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpiryChanged(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBalanceChanged(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so a change during this pass triggers another pass
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoredCardItemViewModel viewModel = this.mViewModel;
        String cardNumberGet = null;
        String expiryDateText = null;
        String balanceGet = null;

        // 0x1f covers every input bit; with none set, no field is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> cardNumberObservableField = null;
                if (viewModel != null) {
                    // read viewModel.getCardLabel()
                    cardNumberObservableField = viewModel.getCardLabel();
                }
                // Slot 0 now follows the current model's card label; with a null model, slot 0
                // tracks no field.
                updateRegistration(0, cardNumberObservableField);
                if (cardNumberObservableField != null) {
                    cardNumberGet = cardNumberObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> expiryObservableField = null;
                if (viewModel != null) {
                    // read viewModel.getExpiry()
                    expiryObservableField = viewModel.getExpiry();
                }
                updateRegistration(1, expiryObservableField);
                // A null model or a null value still goes into the format call as the argument, so
                // cardExpiryText is set even when no expiry is known.
                String expiryGet = expiryObservableField != null ? expiryObservableField.get() : null;
                // read @string/gift_card_check_balance_expiry_date
                expiryDateText = cardExpiryText.getResources().getString(R.string.gift_card_check_balance_expiry_date, expiryGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> balanceObservableField = null;
                if (viewModel != null) {
                    // read viewModel.getHolderName()
                    balanceObservableField = viewModel.getHolderName();
                }
                // Slot 2 tracks the holder-name field, so its changes reach onBalanceChanged and
                // set bit 0x4.
                updateRegistration(2, balanceObservableField);
                if (balanceObservableField != null) {
                    balanceGet = balanceObservableField.get();
                }
            }
        }
        // Each text is set only under its own mask. For example, an expiry change (0x2) passes
        // 0x1a but fails 0x1c and 0x19, so only cardExpiryText is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setText(this.cardTypeText, balanceGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setText(this.cardExpiryText, expiryDateText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.cardNumberText, cardNumberGet);
        }
    }
}
