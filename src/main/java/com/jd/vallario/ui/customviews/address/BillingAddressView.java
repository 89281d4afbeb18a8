package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.size.R;

/**
 * The billing address form, with its predictive lookup and the choice of the delivery address.
 */
public class BillingAddressView extends AddressView {

    private final CheckBox sameAsDelivery;

    public BillingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPredictiveLookup(R.id.billing_address_predictive_container, R.id.billing_address_predictive_input, R.id.billing_address_predictive_input_manual_button);
        // the postcode lookup and the addresses it finds, under the ids that the checkout looks them up by
        findViewById(R.id.delivery_address_spinner).setId(R.id.billing_address_spinner);
        findViewById(R.id.address_lookup_postcode).setId(R.id.billing_chooser_lookup_postcode);
        findViewById(R.id.address_lookup_button).setId(R.id.billing_chooser_lookup_button);
        sameAsDelivery = findViewById(R.id.address_same_as_delivery);
    }

    public void setBillingLookupVisible(boolean visible) {
        setLookupVisible(visible);
    }

    public void setSameAsDeliveryVisible(boolean visible) {
        show(sameAsDelivery, visible);
    }

    public void setSameAsDeliveryChecked(boolean checked) {
        sameAsDelivery.setChecked(checked);
    }

    public void setSameAsDeliveryAddressOnCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        sameAsDelivery.setOnCheckedChangeListener(listener);
    }

    public void setPhoneOptIn(boolean checked) {
        ((CheckBox) findViewById(R.id.address_phone_opt_in)).setChecked(checked);
    }

    public void setNewAddressButtonClickListener(OnClickListener listener) {
        setNewAddressListener(listener);
    }

    /** Shows the country list with the country at the position given (the store's) chosen. */
    public void setCountryVisibility(boolean visible, int showIcons) {
        selectCountry(visible, visible ? showIcons : -1);
    }

    public void showCountryList(boolean visible, int position) {
        selectCountry(visible, position);
    }
}
