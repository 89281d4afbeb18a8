/*
 * Hosts the delivery-method step of checkout. The constructor inflates one layout into this frame,
 * caches its child views, and gives both recycler lists a vertical layout manager with a divider.
 * Callers then drive the view through visibility setters and adapters, and use getters to reach
 * the buttons, spinner and postcode field so they can attach their own listeners.
 * showClosedDeliveryMethod switches to a compact summary of the chosen method, and
 * setCheckboxSelected keeps one option checked among the rows on screen.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.ui.checkout.DeliveryMessageAdapter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.list.DeliveryOptionsAdapter;
import com.jd.vallario.ui.list.RecyclerItemDecoration;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class DeliveryMethodView extends FrameLayout {

    private Spinner deliveryCountrySpinner;
    private CustomButton deliveryMethodDoneButton;
    private RecyclerView deliveryOptionsList;
    private CustomButton postcodeDoneButton;
    private LinearLayout countrySpinnerContainer;
    private LoadingProgressView progressContainer;
    private CustomEditText postcodeInput;
    private LinearLayout closedContainer;
    private RelativeLayout postcodeLookupContainer;
    private RecyclerView deliveryMessageList;

    public DeliveryMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must finish before any other method runs, because they all use the fields cached here. If
     * the layout lacks an id, findViewById leaves that field null.
     */
    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to this frame.
        layoutInflater.inflate(R.layout.delivery_method_view, this);
        progressContainer = findViewById(R.id.delivery_chooser_progress_container);
        countrySpinnerContainer = findViewById(R.id.order_details_delivery_chooser_country_spinner_container);
        deliveryOptionsList = findViewById(R.id.delivery_options_list);
        closedContainer = findViewById(R.id.order_details_delivery_method_closed_container);
        deliveryMessageList = findViewById(R.id.delivery_message_recycler_view);
        deliveryCountrySpinner = findViewById(R.id.order_details_delivery_chooser_country_spinner);
        postcodeLookupContainer = findViewById(R.id.order_details_postcode_lookup_container);
        postcodeInput = findViewById(R.id.order_details_store_lookup_postcode);
        postcodeDoneButton = findViewById(R.id.order_details_store_location_button);
        deliveryMethodDoneButton = findViewById(R.id.order_details_delivery_options_continue_button);
        setupMessageList();
        setupOptionsList();
    }

    private void setupMessageList() {
        RecyclerItemDecoration dividerItemDecoration = new RecyclerItemDecoration(getContext());
        deliveryMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        deliveryMessageList.setNestedScrollingEnabled(true);
        deliveryMessageList.addItemDecoration(dividerItemDecoration);
    }

    private void setupOptionsList() {
        RecyclerItemDecoration dividerItemDecoration = new RecyclerItemDecoration(getContext());
        deliveryOptionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        deliveryOptionsList.setNestedScrollingEnabled(true);
        deliveryOptionsList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * This and the other visibility setters use GONE rather than INVISIBLE, so a hidden part also
     * gives up its space in the layout.
     */
    public void setCountrySpinnerVisible(boolean bValue) {
        if (bValue) {
            countrySpinnerContainer.setVisibility(View.VISIBLE);
        } else {
            countrySpinnerContainer.setVisibility(View.GONE);
        }
    }

    public void setDeliveryCountryAdapter(CountrySelectorListAdapter countrySelectorListAdapter) {
        this.deliveryCountrySpinner.setAdapter(countrySelectorListAdapter);
    }

    public void setDeliveryMessageAdapter(DeliveryMessageAdapter adapter) {
        // Setting an adapter also reveals the message list, and nothing in this class hides it
        // again.
        deliveryMessageList.setAdapter(adapter);
        deliveryMessageList.setVisibility(VISIBLE);
    }

    /**
     * Switches to the closed summary. A null driverNotes hides the notes row, while name and
     * description are shown as given. The price view is hidden in every case, and the calls that
     * follow hide the list, the spinner, the postcode lookup and both done buttons.
     */
    public void showClosedDeliveryMethod(String name, String description, String driverNotes) {
        CustomTextView deliveryMethodName = findViewById(R.id.order_details_delivery_method_closed_name);
        CustomTextView deliveryMethodDescription = findViewById(R.id.order_details_delivery_method_closed_description);
        CustomTextView deliveryMethodCost = findViewById(R.id.order_details_delivery_method_closed_price);
        // This is the driver-notes row, shown only when notes are given.
        LinearLayout deliveryOptionsContainer = findViewById(R.id.order_details_delivery_method_closed_driver_notes);
        if (driverNotes != null) {
            deliveryOptionsContainer.setVisibility(VISIBLE);
            CustomTextView deliveryNotesDescription = findViewById(R.id.order_details_delivery_method_closed_driver_notes_description);
            deliveryNotesDescription.setText(driverNotes);
        } else {
            deliveryOptionsContainer.setVisibility(GONE);
        }
        deliveryMethodName.setText(name);
        deliveryMethodDescription.setText(description);
        deliveryMethodCost.setVisibility(GONE);
        setClosedContainerVisible(true);
        setDeliveryOptionsListVisible(false);
        setCountrySpinnerVisible(false);
        setPostcodeLookupVisible(false);
        setPostcodeDoneButtonVisible(false);
        setDeliveryMethodDoneButtonVisible(false);
    }

    public void setClosedContainerVisible(boolean bValue) {
        if (bValue) {
            closedContainer.setVisibility(VISIBLE);
        } else {
            closedContainer.setVisibility(GONE);
        }
    }

    public Spinner getDeliveryCountrySpinner() {
        return deliveryCountrySpinner;
    }

    public void setDeliveryMethodDoneButtonVisible(boolean bValue) {
        if (bValue) {
            deliveryMethodDoneButton.setVisibility(VISIBLE);
        } else {
            deliveryMethodDoneButton.setVisibility(GONE);
        }
    }

    public CustomButton getDeliveryMethodDoneButton() {
        return this.deliveryMethodDoneButton;
    }

    public void setDeliveryOptionsListVisible(boolean bValue) {
        if (bValue) {
            deliveryOptionsList.setVisibility(VISIBLE);
        } else {
            deliveryOptionsList.setVisibility(GONE);
        }
    }

    public RecyclerView getDeliveryOptionsList() {
        return deliveryOptionsList;
    }

    public void setDeliveryOptionsListAdapter(DeliveryOptionsAdapter deliveryOptionsAdapter) {
        deliveryOptionsList.setAdapter(deliveryOptionsAdapter);
    }

    public void setPostcodeLookupVisible(boolean bValue) {
        if (bValue) {
            postcodeLookupContainer.setVisibility(VISIBLE);
        } else {
            postcodeLookupContainer.setVisibility(GONE);
        }
    }

    public void setPostcodeDoneButtonVisible(boolean bValue) {
        if (bValue) {
            postcodeDoneButton.setVisibility(VISIBLE);
        } else {
            postcodeDoneButton.setVisibility(GONE);
        }
    }

    public CustomButton getPostcodeDoneButton() {
        return this.postcodeDoneButton;
    }

    public CustomEditText getPostcodeInput() {
        return this.postcodeInput;
    }

    /**
     * The position is an index into the adapter set through setDeliveryCountryAdapter.
     */
    public void setSeletedDeliveryCountry(int position) {
        deliveryCountrySpinner.setSelection(position);
    }

    /**
     * Walks only the rows the RecyclerView has attached, so index counts from the first attached
     * row and is not an adapter position. For example, index 2 with four attached rows checks the
     * third row and clears the other three. The loop stops at the first null child, and each row
     * must contain a delivery_option_selected checkbox.
     */
    public void setCheckboxSelected(int index) {
        for (int i = 0; i < deliveryOptionsList.getChildCount(); i++) {
            View child = deliveryOptionsList.getChildAt(i);
            if (child == null) {
                return;
            }
            CheckBox selectedCheckBox = child.findViewById(R.id.delivery_option_selected);
            if (i == index) {
                selectedCheckBox.setChecked(true);
            } else {
                selectedCheckBox.setChecked(false);
            }
        }
    }

    public void setDeliveryMethodProgressIndicator(boolean bValue) {
        if (bValue) {
            progressContainer.setVisibility(VISIBLE);
        } else {
            progressContainer.setVisibility(GONE);
        }
    }

    /**
     * Both edit buttons are looked up on every call, so a listener can be set at any time after
     * inflation. Each call replaces the previous listener.
     */
    public void setDriverNotesEditButtonListener(OnClickListener listener) {
        CustomButton deliveryMethodDriverNotesEdit = findViewById(R.id.order_details_delivery_method_closed_driver_notes_edit_button);
        deliveryMethodDriverNotesEdit.setOnClickListener(listener);
    }
    public void setEditButtonListener(OnClickListener listener) {
        CustomButton deliveryMethodEdit = findViewById(R.id.order_details_delivery_method_closed_edit_button);
        deliveryMethodEdit.setOnClickListener(listener);
    }

    /**
     * A null string or a missing input field leaves the current text unchanged.
     */
    public void setInputPostCode(String s) {
        if (postcodeInput != null && s != null) {
            postcodeInput.setText(s);
        }
    }
}
