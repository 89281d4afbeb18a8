package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.size.R;

import java.util.function.BiConsumer;

/**
 * An address form of the account and checkout screens: the country list, the saved addresses and
 * a new-address button, a lookup by building name or number and postcode, the predictive lookup,
 * the saved address, the editable fields and the continue button. The screens look its parts up
 * by id.
 */
public class AddressView extends LinearLayout {

    private final Spinner countrySpinner;
    private final Spinner addressSpinner;
    private final View lookupContainer;
    private final View predictiveSlot;
    private final View manualButton;
    private final View savedContainer;
    private final View editContainer;
    private final View continueButton;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_address, this);
        countrySpinner = findViewById(R.id.address_country_spinner);
        addressSpinner = findViewById(R.id.delivery_address_spinner);
        lookupContainer = findViewById(R.id.address_lookup_container);
        predictiveSlot = findViewById(R.id.address_predictive_slot);
        manualButton = findViewById(R.id.address_manual_button);
        savedContainer = findViewById(R.id.address_saved_container);
        editContainer = findViewById(R.id.address_edit_container);
        continueButton = findViewById(R.id.address_continue_button);
    }

    /**
     * The predictive lookup, with its button to enter the address by hand, under the ids that the
     * screens look up for this form.
     */
    protected void addPredictiveLookup(int containerId, int inputId, int manualButtonId) {
        LinearLayout container = new LinearLayout(getContext());
        container.setId(containerId);
        container.setOrientation(VERTICAL);
        CustomAutoCompleteTextView input = new CustomAutoCompleteTextView(getContext());
        input.setId(inputId);
        container.addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CustomButton manual = new CustomButton(getContext());
        manual.setId(manualButtonId);
        manual.setText(R.string.jdx_unlimited_enter_manually);
        container.addView(manual);
        ((ViewGroup) predictiveSlot).addView(container);
    }

    protected static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The form being worked on offers its continue; one whose address is saved, or is still to be picked from the lookup, does not. */
    public void setActive(boolean active) {
        show(continueButton, active);
    }

    /** An editable address is shown as saved, with its button to edit it; one that is not shows its fields. */
    public void setEditable(boolean editable) {
        show(editContainer, !editable);
        show(savedContainer, editable);
    }

    /** True while the form's countries load (the screen clears it once they have): the form shows its progress meanwhile. */
    public void setInputEnabled(boolean loading) {
        setAddressProgressIndicator(loading);
    }

    public void setSavedAddressVisible(boolean visible) {
        show(savedContainer, visible);
    }

    public void setAddressSpinnerVisible(boolean visible) {
        show(addressSpinner, visible);
    }

    public void setAddressProgressIndicator(boolean visible) {
        show(findViewById(R.id.address_progress), visible);
    }

    public void setLookupVisible(boolean visible) {
        show(lookupContainer, visible);
    }

    public void setManualAddressVisible(boolean visible) {
        show(manualButton, visible);
    }

    public void setManualAddressButtonListener(OnClickListener listener) {
        manualButton.setOnClickListener(listener);
    }

    protected void setNewAddressListener(OnClickListener listener) {
        findViewById(R.id.address_new_button).setOnClickListener(listener);
        show(findViewById(R.id.address_new_button), listener != null);
    }

    /**
     * The checkout's continue with the address in the form (the country's name and code): the same
     * check and hand-over as setContinueAction.
     */
    public void showAddressLookup(BiConsumer<String, String> action, String label, String description) {
        setContinueAction(action, label, description);
    }

    /**
     * The country that the address is in goes with it; the action gets the form's fault (null
     * when both names, the first line, the town and the postcode are given) and the id name of
     * the first of those fields that is empty.
     */
    public void setContinueAction(BiConsumer<String, String> action, String countryName, String countryCode) {
        ((TextView) findViewById(R.id.address_country_saved)).setText(countryName);
        for (int id : new int[] {R.id.address_input_first_name, R.id.address_input_last_name, R.id.address_input_address_1, R.id.address_input_town, R.id.address_input_postcode}) {
            if (text(id).isEmpty()) {
                action.accept(getContext().getString(R.string.address_edit_error_text), getResources().getResourceEntryName(id));
                return;
            }
        }
        action.accept(null, null);
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void setContinueButtonClickListener(OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }

    public void setContinueButtonEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    public void setContinueButtonVisible(boolean visible) {
        show(continueButton, visible);
    }

    public void setCountryListAdapter(SpinnerAdapter adapter) {
        countrySpinner.setAdapter(adapter);
    }

    public void setCountryListSelectedAdapter(AdapterView.OnItemSelectedListener listener) {
        countrySpinner.setOnItemSelectedListener(listener);
    }

    protected void showCountryList(boolean visible) {
        show(countrySpinner, visible);
    }

    /** Shows the country list with the country at the position chosen, when there is one. */
    protected void selectCountry(boolean visible, int position) {
        showCountryList(visible);
        if (position >= 0 && countrySpinner.getAdapter() != null && position < countrySpinner.getAdapter().getCount()) {
            countrySpinner.setSelection(position);
        }
    }
}
