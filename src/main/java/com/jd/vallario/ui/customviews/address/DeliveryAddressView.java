package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.util.AttributeSet;

import com.size.R;

/**
 * The delivery address form, with its predictive lookup.
 */
public class DeliveryAddressView extends AddressView {

    public DeliveryAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPredictiveLookup(R.id.delivery_address_predictive_container, R.id.delivery_address_predictive_input, R.id.delivery_address_predictive_input_manual_button);
        // the postcode lookup of this form, under the ids that the checkout looks it up by
        findViewById(R.id.address_lookup_postcode).setId(R.id.delivery_address_lookup_postcode);
        findViewById(R.id.address_lookup_button).setId(R.id.delivery_address_lookup_button);
    }

    /** An expanded form shows its fields. */
    public void setExpanded(boolean expanded) {
        setAddressInputVisible(expanded);
    }

    public void setAddressInputVisible(boolean visible) {
        show(findViewById(R.id.address_edit_container), visible);
    }

    public void setPredictiveEnabled(boolean enabled) {
        show(findViewById(R.id.delivery_address_predictive_container), enabled);
    }

    public void setManualEntryVisible(boolean visible) {
        setManualAddressVisible(visible);
    }

    public void setLookupButtonVisible(boolean visible) {
        setLookupVisible(visible);
    }

    public void setNewAddressButtonListener(OnClickListener listener) {
        setNewAddressListener(listener);
    }

    /** Shows the country list with the country at the position given (the store's) chosen. */
    public void setCountryFieldVisible(boolean visible, int showIcons) {
        selectCountry(visible, visible ? showIcons : -1);
    }

    public void setCountryListVisible(boolean visible, int itemCount) {
        showCountryList(visible);
    }

    public void setCountrySelection(boolean visible, int position) {
        selectCountry(visible, position);
    }
}
