/*
 * Drives the collect-from-store step. The Hilt base injects customerRepository before this
 * constructor inflates the layout and wires the view-more button. Callers move the view between
 * postcode lookup, a list of stores from the session's DeliveryRepository, and a closed summary of
 * a saved address whose edit button returns to lookup. loadStores shows at most six stores at
 * natural height. setStoresList shows the full list at a fixed height per row and can offer the
 * view-more button. setDisplayMetrics must be called before setStoresList, which reads the density
 * from it.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.jd.vallario.ui.list.StoreSelectionListAdapter;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import java.util.List;

import cart.DeliveryRepository;

import store.Store;

import app.model2.Address2;

import app.commerce.RepositoryFactory;

public class StoreDeliveryView extends Hilt_StoreDeliveryView {

    private CustomButton storeLocationButton;
    private CustomButton viewMoreStoresButton;
    private ListView storesList;
    private LinearLayout storesListContainer;
    private StoreSelectionListAdapter storeListAdapter;
    /**
     * The only source of density for row heights, and null until setDisplayMetrics is called.
     */
    private DisplayMetrics displayMetrics;
    private FrameLayout progressContainer;
    private RelativeLayout postcodeLookupContainer;
    private LinearLayout closedContainer;
    /**
     * Public so the generated members injector can assign it. The Hilt base constructor sets it
     * before initViews runs, and both store-loading methods need it.
     */
    public CustomerRepository customerRepository;

    public StoreDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.store_delivery_view, this);
        storesListContainer = findViewById(R.id.store_delivery_stores_list_container);
        storeLocationButton = findViewById(R.id.store_delivery_store_location_button);
        storesList = findViewById(R.id.store_delivery_stores_list);
        progressContainer = findViewById(R.id.order_details_store_delivery_progress_container);
        postcodeLookupContainer = findViewById(R.id.store_delivery_postcode_lookup_container);
        viewMoreStoresButton = findViewById(R.id.store_delivery_view_more_stores_button);
        // Tapping view-more replaces the short list with the full one through setStoresList(true)
        // and then hides the button. storeListAdapter must already have been created by loadStores
        // or setStoresList before this runs.
        viewMoreStoresButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                storeListAdapter.notifyDataSetChanged();
                setStoresList(true);
                setViewMoreStoresButtonVisible(false);
            }
        });
        closedContainer = findViewById(R.id.order_details_store_delivery_closed_container);

    }
    /**
     * Shows the saved-address summary and hides the store list and the lookup. Every getter on the
     * address is dereferenced, so none of them may return null.
     */
    public void showSavedAddress(Address2 address) {
        setClosedContainerVisible(true);
        CustomTextView deliveryAddress1 = findViewById(R.id.order_details_store_delivery_address_1_saved);
        CustomTextView deliveryAddress2 = findViewById(R.id.order_details_store_delivery_address_2_saved);
        CustomTextView deliveryAddressTown = findViewById(R.id.order_details_store_delivery_address_town_saved);
        CustomTextView deliveryAddressCounty = findViewById(R.id.order_details_store_delivery_address_county_saved);
        CustomTextView deliveryAddressPostCode = findViewById(R.id.order_details_store_delivery_address_postcode_saved);
        CustomTextView deliveryAddressCountry = findViewById(R.id.order_details_store_delivery_address_country_saved);
        CustomButton storeDeliveryEditButton = findViewById(R.id.order_details_store_delivery_closed_edit_button);
        // Each call installs a new listener that replaces the earlier one.
        storeDeliveryEditButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPostcodeLookupVisible(true);
                setClosedContainerVisible(false);
            }
        });
        deliveryAddress1.setText(address.getAddress1());
        if (address.getAddress2().equals("") || address.getAddress2().equals("null")) {
            deliveryAddress2.setVisibility(GONE);
        } else {
            deliveryAddress2.setVisibility(VISIBLE);
            deliveryAddress2.setText(address.getAddress2());
        }
        deliveryAddressTown.setText(address.getTown());
        if (address.getCounty().equals("") || address.getCounty().equals("null")) {
            deliveryAddressCounty.setVisibility(GONE);
        } else {
            deliveryAddressCounty.setVisibility(VISIBLE);
            deliveryAddressCounty.setText(address.getCounty());
        }
        if (address.getPostcode().equals("") || address.getPostcode().equals("null")) {
            deliveryAddressPostCode.setVisibility(GONE);
        } else {
            deliveryAddressPostCode.setVisibility(VISIBLE);
            deliveryAddressPostCode.setText(address.getPostcode());
        }
        deliveryAddressCountry.setText(address.getCountry());
        setStoresListContainerVisible(false);
        setPostcodeLookupVisible(false);
    }

    /**
     * Looks up the field on each call and returns its current text, which is "" when nothing has
     * been typed.
     */
    public String getStoreDeliveryLocationInputText() {
        CustomEditText storeDeliveryLocationInput = findViewById(R.id.store_delivery_store_lookup_postcode);
        return storeDeliveryLocationInput.getText().toString();
    }

    public void setClosedContainerVisible(boolean bValue) {
        if (bValue) {
            closedContainer.setVisibility(VISIBLE);
        } else {
            closedContainer.setVisibility(GONE);
        }
    }

    public void setPostcodeLookupVisible(boolean bValue) {
        // The check is on storesListContainer, so the lookup panel toggles only once that
        // container has been found.
        if (null != storesListContainer) {
            if (bValue) {
                postcodeLookupContainer.setVisibility(VISIBLE);
            } else {
                postcodeLookupContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Caps the displayed stores at six. With nine stores, subList(0, 6) keeps the first six as a
     * view over the repository's list. The view-more button is hidden and the list gets
     * wrap-content height.
     */
    public void loadStores() {
        // A new session manager is built from the injected customerRepository each time this runs.
        DeliveryRepository sessionManager = RepositoryFactory.createSessionManager(getContext(), customerRepository);
        List<Store> storeList;
        if (sessionManager.getStores().size() > 6) {
            storeList = sessionManager.getStores().subList(0, 6);
        } else {
            storeList = sessionManager.getStores();
        }
        storeListAdapter = new StoreSelectionListAdapter(getContext(),
                R.layout.store_selection_list_item, storeList);
        setViewMoreStoresButtonVisible(false);
        storesList.setAdapter(storeListAdapter);
        storesList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStoresListContainerVisible(boolean bValue) {
        if (null != storesListContainer) {
            if (bValue) {
                storesListContainer.setVisibility(VISIBLE);
            } else {
                storesListContainer.setVisibility(GONE);
            }
        }
    }

    public void setViewMoreStoresButtonVisible(boolean bValue) {
        if (bValue) {
            viewMoreStoresButton.setVisibility(VISIBLE);
        } else {
            viewMoreStoresButton.setVisibility(GONE);
        }
    }

    public void setStoreDeliveryProgressIndicator(boolean bValue) {
        if (bValue) {
            progressContainer.setVisibility(VISIBLE);
        } else {
            progressContainer.setVisibility(GONE);
        }
    }

    /**
     * With fewer than five stores, or with bValue true, the full list is shown. With five or more
     * stores and bValue false, the full list is also shown and the view-more button is turned on.
     * Every branch hands the adapter the whole store list.
     */
    public void setStoresList(boolean bValue) {
        List<Store> storeList = RepositoryFactory.createSessionManager(getContext(), customerRepository).getStores();
        if (storeList.size() < 5) {
            storeListAdapter = new StoreSelectionListAdapter(getContext(),
                    R.layout.store_selection_list_item, storeList);
        } else {
            if (bValue) {
                storeListAdapter = new StoreSelectionListAdapter(getContext(),
                        R.layout.store_selection_list_item, storeList);
            } else {
                storeListAdapter = new StoreSelectionListAdapter(getContext(),
                        R.layout.store_selection_list_item, storeList);
                setViewMoreStoresButtonVisible(true);
            }
        }

        storesList.setAdapter(storeListAdapter);
        // Each row is 61 dp, truncated to whole pixels before summing. At density 1.5 a row is 91
        // px, so four stores give 364 px. This needs displayMetrics to have been set.
        int totalHeight = 0;
        for (int i = 0; i < storeListAdapter.getCount(); i++) {
            totalHeight += (int) (61 * displayMetrics.density);
        }
        storesList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, totalHeight));
    }

    /**
     * The position indexes whichever adapter was set last, the capped list or the full one. The
     * cast assumes the adapter's items are Store objects.
     */
    public Store getStoreAt(int position) {
        return (Store) storesList.getAdapter().getItem(position);
    }

    public TextInputLayout getPostCodeInputLayout() {
        return findViewById(R.id.postcode_input_layout);
    }

    /**
     * Looks up the field on each call instead of caching it.
     */
    public CustomEditText getPostcodeInput() {
        return (CustomEditText) findViewById(R.id.store_delivery_store_lookup_postcode);
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public void setStoreDeliveryLocationButtonListener(OnClickListener listener) {
        storeLocationButton.setOnClickListener(listener);
    }

    public void setStoresForCollectionClickListener(AdapterView.OnItemClickListener listener) {
        storesList.setOnItemClickListener(listener);
    }

}
