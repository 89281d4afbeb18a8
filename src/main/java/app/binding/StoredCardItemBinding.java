package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.payment.storedcard.StoredCardItemViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public abstract class StoredCardItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final CustomTextView cardExpiryText;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final RadioButton selectRadio;
    @NonNull
    public final CustomTextView cardNumberText;
    @NonNull
    public final CustomTextView cardTypeText;
    protected StoredCardItemViewModel mViewModel;

    /**
     * The parameter order differs from the field order, so callers must pass views in parameter
     * order, not in field order.
     */
    protected StoredCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cardImage, RadioButton selectRadio, ConstraintLayout itemLayout, CustomTextView cardNumberText, CustomTextView cardExpiryText, CustomTextView cardTypeText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardImage = cardImage;
        this.cardExpiryText = cardExpiryText;
        this.itemLayout = itemLayout;
        this.selectRadio = selectRadio;
        this.cardNumberText = cardNumberText;
        this.cardTypeText = cardTypeText;
    }

    /**
     * Inflates the layout {@code store_card_item_list} with the default binding component.
     *
     * @param inflater LayoutInflater object to inflate the XML layout
     * @param root The view to which this layout to bind with
     * @param attachToRoot Whether to attach this view to the root or not
     * @return StoredCardItemBinding instance which contain the binding instances views of the layout {@code store_card_item_list.xml}
     */
    @NonNull
    public static StoredCardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Uses the binding component currently set as the default on DataBindingUtil.
        return inflate(inflater,root,attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout {@code store_card_item_list} with the given binding component.
     *
     * @param inflater LayoutInflater object to inflate the XML layout
     * @param root The view to which this layout to bind with
     * @param obj The binding component
     * @param attachToRoot Whether to attach this view to the root or not
     * @return StoredCardItemBinding instance which contain the binding instances views of the layout {@code store_card_item_list.xml}
     */
    @Deprecated
    @NonNull
    public static StoredCardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,Object obj){
        // The cast holds only while store_card_item_list inflates to this binding type.
        return (StoredCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.store_card_item_list,root,attachToRoot,obj);
    }
}
