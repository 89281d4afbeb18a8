/*
 * Lets the user personalise one product: it loads the product by SKU, builds one input row per
 * customisation option (text or number field, spinner or checkbox), and groups the rows by their
 * option group's clientId. It also shows a balance with one price line per group and a running
 * total. Each row's listener calls updateBalance, which uses selectedOptions so a group's price is
 * added once when an input reports a choice and taken off once when one reports none. On confirm,
 * submitCustomisations checks the values and writes them into a JSON copy of the product's groups,
 * then returns that copy with the SKU as the activity result; cancel returns only the SKU.
 * initViews must run before the product arrives, because bindProduct adds rows to the layouts it
 * stores.
 */
package com.jd.vallario.ui.customisation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jd.vallario.ui.list.CustomisationListAdapter;
import com.jd.vallario.util.CustomEditText;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.size.R;

import analytics.AnalyticsTracker;
import app.faq.callback.ResultCallback;
import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.ConnectivityChecker;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.log.Diagnostics;
import app.navigation.Navigator;
import pricing.MemberPricing;
import pricing.PriceFormatter;
import helpers.ProductFormatter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import product.OptionGroup;
import product.OptionValue;
import product.Product2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.res.ResourcesCompat;

@Instrumented
public class CustomisationActivity extends Hilt_CustomisationActivity {

    /**
     * Set by CustomisationActivity_MembersInjector through the listener registered in
     * Hilt_CustomisationActivity, so it is filled during super.onCreate; loadProduct needs it for
     * the product repository and the member-pricing check.
     */
    public CustomerRepository customerRepository;

    private String size;
    private Product2 product;
    /**
     * Sum of the group prices currently counted as selected; addTotalRow resets it from its
     * argument and updateTotal moves it up or down.
     */
    private float total;
    /**
     * Overwritten for each group in bindProduct, so after binding the last group's currency is
     * used by updateBalance and the total.
     */
    private String currencyCode = "";
    /**
     * Built lazily by storeCustomisation from the product definition and reset to null at the
     * start of every submit, so values from an earlier attempt are not carried over.
     */
    private JSONArray customisations;
    /**
     * Maps each group clientId to whether its price is currently included in total; this keeps
     * repeated listener calls from adding or removing a price twice.
     */
    private Map<String, Boolean> selectedOptions;
    private String imageUrl;
    /**
     * Holds the most recently built text field; it is only used while addTextField sets that field
     * up.
     */
    private EditText activeEditText;
    private LinearLayout customisationLayout;
    private LinearLayout balanceLayout;
    private TextView totalView;
    /**
     * Read from the launching intent and put back into the result on both confirm and cancel.
     */
    private String sku;

    /**
     * Adds one balance line for a group, starting at a formatted zero in the current currency;
     * updateBalance later finds its price label through the tag.
     */
    private void addBalanceItem(String name, String tag) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.customisation_balance_item, null, false);

        TextView nameText = view.findViewById(R.id.customisation_name);
        nameText.setText(name);

        TextView priceText = view.findViewById(R.id.customisation_price);
        String formattedPrice = PriceFormatter.format(this, "0.00", currencyCode, false, Locale.getDefault());
        priceText.setText(formattedPrice);
        // Every balance row is inflated from the same layout, so each price label is given its own
        // generated id.
        priceText.setId(AppUtils.generateViewId());
        priceText.setTag(tag);

        balanceLayout.addView(view);
    }

    /**
     * Builds a text or numeric field whose tags record its option name and group;
     * submitCustomisations and the text watcher read those tags back.
     */
    private void addTextField(final String hint, final int maxLength, final String set, boolean number, final String customisationName, String icon) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.customisation_row_string, null, false);
        int drawableId = 0;

        ImageView iconView = view.findViewById(R.id.icon);
        String produceIcon = null;

        // A "shirt" icon is split by the hint: for a hint "Name (A-Z)" the drawable looked up is
        // "personalise_white_shirt_name", otherwise "personalise_white_shirt_number". Any other
        // icon name is used as given.
        if (icon != null) {
            if (icon.equals("shirt")) {
                if(hint.contains("A-Z")) {
                    produceIcon = "shirt_name";
                } else {
                    produceIcon = "shirt_number";
                }
            } else {
                produceIcon = icon;
            }
            String name = "personalise_white_"+produceIcon;

            Resources resources = this.getResources();
            drawableId = resources.getIdentifier(name, "drawable", this.getPackageName());
        }
        // getIdentifier returns 0 when no drawable has that name, as well as when no icon was
        // given, and then the default menu icon is shown.
        if(drawableId != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(this, drawableId));
        } else {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menuicon_default, null));
        }

        activeEditText = view.findViewById(R.id.editText);
        activeEditText.setHint(hint);
        activeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        activeEditText.setTag(R.id.customisationName, customisationName);
        activeEditText.setTag(R.id.customisationSet, set);
        activeEditText.setTextColor(ContextCompat.getColor(this, android.R.color.black));

        // Number options switch the keyboard to digits; the length filter above still applies.
        if(number)
            activeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        activeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Adds count (the characters just inserted) to the lengths of all non-empty fields
                // in the same set, this one included, since the text has already changed when this
                // runs. With "AB" just typed into one field and the others empty, the sum is 1 + 2
                // = 3, which marks the group as used; deleting the last character gives 0 + 0,
                // which clears it.
                int textLength = count;
                for (int layoutIndex = 0; layoutIndex < customisationLayout.getChildCount(); layoutIndex++)
                {
                    View child = customisationLayout.getChildAt(layoutIndex);
                    // Rows without a text field (checkbox and spinner rows) return null here, and
                    // the instanceof test skips them.
                    EditText editText = (EditText) child.findViewById(R.id.editText);
                    if (editText instanceof EditText) {
                        String editTextSet = (String) editText.getTag(R.id.customisationSet);

                        if (editTextSet.equals(set)) {
                            String editTextContent = editText.getText().toString();
                            if (editTextContent.isEmpty() == false) {
                                textLength += editTextContent.length();
                            }
                        }
                    }
                }

                // The set's price is counted as soon as any field in the set holds text.
                updateBalance(set, textLength != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        customisationLayout.addView(view);

        activeEditText.clearFocus();
    }

    /**
     * Collects text, checkbox and spinner values into customisations in that order. It then shows
     * an error, returns the result, or reports that nothing was applied.
     */
    private void submitCustomisations() {
        customisations = null;
        boolean updated = false;
        boolean error = false;

        // Each focusable view found is cast to CustomEditText, so this relies on the text fields
        // being the focusable views in the layout.
        ArrayList<View> editTexts = customisationLayout.getFocusables(View.FOCUS_FORWARD);

        for (View view: editTexts) {
            String currentGroup = view.getTag(R.id.customisationSet).toString();
            String currentName = view.getTag(R.id.customisationName).toString();
            // Values are upper-cased before validation and storage, so the valid-character check
            // compares the upper-case form.
            String outValue = ((CustomEditText) view).getText().toString().toUpperCase(Locale.ROOT);

            // An empty optional field is skipped. An empty mandatory field sets error but the loop
            // goes on, so the remaining rows are still stored.
            if (outValue.length() == 0) {
                boolean mandatory = isMandatoryChoice(currentGroup, currentName);
                if (!mandatory) {
                    continue;
                } else {
                    error = true;
                    continue;
                }
            } else {
                // validateInput has already shown its dialog, so a bad value ends the submit at
                // once without any result.
                if (validateInput(currentGroup, currentName, outValue) == false) {
                    return;
                }
            }

            storeCustomisation(currentGroup, currentName, outValue, false);
            updated = true;
        }

        // Checkboxes are stored whether checked or not, as a true or false value. Only a checked
        // optional checkbox counts as an applied personalisation.
        ArrayList<View> checkBoxes = findViewsByTag(customisationLayout, "CB");
        for (int checkBoxIndex = 0; checkBoxIndex < checkBoxes.size(); checkBoxIndex++) {
            View checkBoxViews = checkBoxes.get(checkBoxIndex);
            if(checkBoxViews instanceof CheckBox) {
                String currentGroup = checkBoxViews.getTag(R.id.customisationSet).toString();
                String currentName = checkBoxViews.getTag(R.id.customisationName).toString();

                boolean checked = ((CheckBox) checkBoxViews).isChecked();
                storeCustomisation(currentGroup,currentName,null,checked);
                if (checked) {
                    if (!isMandatoryChoice(currentGroup, currentName)) {
                        updated = true;
                    }
                }
            }
        }

        ArrayList<View> spinners = findViewsByTag(customisationLayout, "Spinner");
        for (int spinnerIndex = 0; spinnerIndex < spinners.size(); spinnerIndex++) {
            View spinnerViews = spinners.get(spinnerIndex);
            if(spinnerViews instanceof Spinner) {
                String currentGroup = spinnerViews.getTag(R.id.customisationSet).toString();
                String currentName = spinnerViews.getTag(R.id.customisationName).toString();

                // An empty selected string is handled like an empty text field: skipped when
                // optional, flagged as an error when mandatory.
                String value = (String) ((Spinner) spinnerViews).getSelectedItem();
                if (value.length() == 0) {
                    boolean mandatory = isMandatoryChoice(currentGroup, currentName);
                    if (!mandatory) {
                        continue;
                    } else {
                        error = true;
                        continue;
                    }
                } else {
                    storeCustomisation(currentGroup,currentName,value,false);
                    updated = true;
                }
            }
        }

        // An error takes priority over applied values, so one empty mandatory row blocks the
        // result even when other rows were filled.
        if (error) {
            showDialog(getString(R.string.error), "Personalisation cannot be empty");
        } else if (updated) {
            returnResult();
        } else {
            showDialog(getString(R.string.error), "No personalisations have been applied");
        }
    }

    /**
     * Reuses the launching intent as the result, adding the stored JSON as a string and the SKU,
     * then closes the screen.
     */
    private void returnResult() {
        Intent intent = getIntent();
        JSONArray customisations = this.customisations;
        intent.putExtra("customisations", !(customisations instanceof JSONArray) ? customisations.toString() : JSONArrayInstrumentation.toString(customisations));
        intent.putExtra("sku", sku);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Round-trips the product's groups through Gson into an org.json array, so values can be put
     * into a copy without touching the product. storeCustomisation expects the keys clientID,
     * customisations and name in it; on a parse failure the exception is recorded and null is
     * returned.
     */
    private JSONArray buildCustomisationsJson() {
        JSONArray jsonArray = null;
        String jsonString = GsonInstrumentation.toJson(new Gson(), product.getCustomisationGroups());

        try {
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            Diagnostics.recordException2(e, true);
        }

        return jsonArray;
    }

    /**
     * Member pricing is decided from the current customer and the current time. On success the
     * product is kept and the screen is bound; on failure only an error dialog is shown.
     */
    private void loadProduct(ConnectivityChecker connectivityChecker, String sku) {
        ProductRepository2.getInstance(products.ProductRepository2.getInstance(this, customerRepository), ProductSearchState.getInstance())
                .loadProduct(connectivityChecker, ProductFormatter.formatSku(sku),
                        MemberPricing.isActive(RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(), Calendar.getInstance().getTime()),
                        new ResultCallback<Product2>() {

            @Override
            public void onSuccess(Product2 p) {
                product = p;
                bindProduct();
            }

            @Override
            public void onError(int statusCode) {
                showDialog(getString(R.string.error), "The product could not be loaded");
            }
        });

    }

    /**
     * Example: with total 0 and value 5.0 added, total becomes 5.0, and Float.toString gives "5.0"
     * for PriceFormatter to format in currencyCode.
     */
    private void updateTotal(float value, boolean positive) {
        if(positive)
            total += value;
        else
            total -= value;

        String s = PriceFormatter.format(this, Float.toString(total), currencyCode, false, Locale.getDefault());
        totalView.setText(s);
    }

    /**
     * Depth-first search that also descends into nested layouts. It matches on the tags stored
     * under the R.id.checkbox and R.id.spinner keys, not on the view's plain tag, so it finds the
     * "CB" checkboxes and "Spinner" spinners set up by the row builders.
     */
    private static ArrayList<View> findViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<View>();
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(findViewsByTag((ViewGroup) child, tag));
            }
            final Object rootTag = child.getTag(R.id.checkbox);
            if (rootTag != null && rootTag.equals(tag)) {
                views.add(child);
            }
            final Object rootTag2 = child.getTag(R.id.spinner);
            if (rootTag2 != null && rootTag2.equals(tag)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Runs once the product has loaded: it fills the header and adds one row per option, plus one
     * balance line per group, and then the total row.
     */
    private void bindProduct() {
        TextView nameText = (TextView) findViewById(R.id.name);
        TextView sizeText = (TextView) findViewById(R.id.size);
        TextView priceText = (TextView) findViewById(R.id.price);

        nameText.setText(product.getName());
        sizeText.append(" " + size);
        // Clears any strike-through so the price shows as a plain current price.
        priceText.setPaintFlags(priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        priceText.setText(PriceFormatter.format(this, product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault()));

        selectedOptions = new HashMap<String, Boolean>();

        // Add the rows defined by the product
        for (int k = 0; k < product.getCustomisationGroups().size(); k++) {
            OptionGroup optionGroup = product.getCustomisationGroups().get(k);
            String clientId = optionGroup.getClientId();
            currencyCode = optionGroup.getPrice().getCurrency();
            String productName = optionGroup.getName();

            // Every group starts unselected, which matches the zero shown on its balance line.
            selectedOptions.put(clientId, Boolean.FALSE);

            for (int optionIndex = 0; optionIndex < optionGroup.getCustomisations().size(); optionIndex++) {
                OptionValue option = optionGroup.getCustomisations().get(optionIndex);
                String type = option.getType();
                String description = option.getDescription();
                int characterLimit = 0;
                if(option.getMaxLength() != null) {
                    characterLimit = option.getMaxLength();
                }

                String customisationName = option.getName();
                String icon = null;
                if(option.getIcon() != null) {
                    icon = option.getIcon().getName();
                }

                // A "string" option with valid characters becomes a free-text field; without them
                // it becomes a spinner over its option list. "boolean" gives a checkbox and
                // "number" a numeric field, and any other type adds no row.
                switch(type) {
                    case "string":
                        if (option.getValidCharacters() != null)
                            addTextField(description, characterLimit, clientId, false, customisationName, icon);
                        else {
                            List<String> optionList = option.getOptions();
                            addSpinnerRow(optionList, clientId, customisationName, icon);
                        }
                        break;
                    case "boolean":
                        addCheckboxRow(description, clientId, customisationName, icon);
                        break;
                    case "number":
                        addTextField(description, characterLimit, clientId, true, customisationName, icon);
                        break;
                }
            }

            // The balance line follows the group's option rows, and uses the currency just read
            // from this group.
            addBalanceItem(productName, clientId);
        }

        // The total row resets total to 0 and is added after every group's balance line.
        addTotalRow("0.00");
    }

    /**
     * Looks up the option by group clientId and option name. If several match, the last one
     * decides; if none match, the answer is false.
     */
    private boolean isMandatoryChoice(String group, String customisationName) {
        boolean mandatory = false;

        for (int groupIndex = 0; groupIndex < product.getCustomisationGroups().size(); groupIndex++) {
            OptionGroup optionGroup = product.getCustomisationGroups().get(groupIndex);
            String currentGroup = optionGroup.getClientId();
            if (group.equals(currentGroup)) {
                List<OptionValue> options = optionGroup.getCustomisations();

                for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
                    OptionValue option = options.get(optionIndex);
                    String currentName = option.getName();
                    if (customisationName.equals(currentName)) {
                        mandatory = option.isMandatory();
                    }
                }
            }
        }

        return mandatory;
    }

    /**
     * Each character of the input must occur in validCharacters. For valid "ABC" and input "AB1",
     * the check stops at '1' and shows "Invalid character: 1". Empty input passes.
     */
    private boolean validateCharacters(String input, String validCharacters) {
        char[] chars = input.toCharArray();
        boolean success = true;

        for (int charIndex = 0; charIndex < chars.length; charIndex++) {
            String made_up = Character.toString(chars[charIndex]);
            if (!validCharacters.contains(made_up)) {
                success = false;
                showDialog("Error", "Invalid character: " + made_up);
                break;
            }
        }
        return success;
    }

    /**
     * Stores the two container layouts that bindProduct and updateBalance fill later, starts the
     * image load and wires both buttons.
     */
    private void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.image);
        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        Button confirmButton = (Button) findViewById(R.id.confirm_button);

        customisationLayout = findViewById(R.id.customisation_layout);
        balanceLayout = findViewById(R.id.balance_layout);

        // The image is cached on disk as the decoded resource, re-encoded as JPEG at quality 80,
        // decoded as ARGB_8888, and shown without transformation or animation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeQuality(80)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform()
                .dontAnimate()
                ;

        Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .into(imageView);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Cancel still returns the SKU, so the caller can tell which product was
                // dismissed.
                Intent intent = getIntent();
                intent.putExtra("sku", sku);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitCustomisations();
            }
        });

        // Panning keeps the focused field visible above the keyboard instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Finds the option by group and name. A value shorter than its minLength shows a dialog and
     * returns false; otherwise its characters are checked. With minLength 2, "A" (length 1) fails.
     */
    private boolean validateInput(String set, String name, String value) {
        boolean success = true;

        // loop through definitions to find the validations needed
        for (int groupIndex = 0; groupIndex < product.getCustomisationGroups().size(); groupIndex++) {
            OptionGroup optionGroup = product.getCustomisationGroups().get(groupIndex);
            String clientID = optionGroup.getClientId();

            if (set.equals(clientID)) {
                List<OptionValue> options = optionGroup.getCustomisations();

                for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
                    OptionValue option = options.get(optionIndex);
                    String currentName = option.getName();

                    if (name.equals(currentName)) {
                        int min = option.getMinLength();
                        if (value.length() < min) {
                            showDialog(getString(R.string.error), "There must be more than " + min + " characters or more");
                            success = false;
                            break;
                        }
                        String validCharacters = option.getValidCharacters();
                        boolean valid = validateCharacters(value, validCharacters);
                        if (valid == false) {
                            return false;
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * The "CB" tag stored under the R.id.checkbox key is what findViewsByTag uses to find this
     * checkbox at submit time.
     */
    private void addCheckboxRow(String description, final String set, String customisationName, String icon) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.customisation_row_boolean, null, false);
        int drawableId = 0;

        ImageView iconView = view.findViewById(R.id.icon);
        // The icon name is used as given. When no drawable matches, getIdentifier returns 0 and
        // the default icon is used.
        String name = "personalise_white_"+icon;
        Resources resources = this.getResources();
        drawableId = resources.getIdentifier(name, "drawable", this.getPackageName());
        if(drawableId != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(this, drawableId));
        } else {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menuicon_default, null));
        }

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setId(AppUtils.generateViewId());
        checkBox.setTag(R.id.customisationName, customisationName);
        checkBox.setTag(R.id.customisationSet, set);
        checkBox.setTag(R.id.checkbox, "CB");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle moves the group's price in or out of the total; selectedOptions
                // stops a second check in the same group from adding it again.
                updateBalance(set, isChecked);
            }
        });

        TextView nameText = (TextView) view.findViewById(R.id.description);
        nameText.setText(description);

        customisationLayout.addView(view);
    }

    /**
     * The "Spinner" tag stored under the R.id.spinner key lets findViewsByTag find this spinner at
     * submit time.
     */
    private void addSpinnerRow(List<String> options, final String set, String customisationName, String icon) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.customisation_row_spinner, null, false);
        int drawableId = 0;
        ImageView iconView = view.findViewById(R.id.icon);

        String name = "personalise_white_"+icon;
        Resources resources = this.getResources();
        drawableId = resources.getIdentifier(name, "drawable", this.getPackageName());
        if(drawableId != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(this, drawableId));
        } else {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menuicon_default, null));
        }


        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        CustomisationListAdapter customisationListAdapter = new CustomisationListAdapter(this, com.size.R.layout.customisation_spinner_item, options);
        spinner.setAdapter(customisationListAdapter);
        spinner.setTag(R.id.customisationName, customisationName);
        spinner.setTag(R.id.customisationSet, set);
        spinner.setTag(R.id.spinner, "Spinner");
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice. An initial callback at position 0 leaves the
                // total alone, because the group is still marked unselected.
                updateBalance(set, position != 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        customisationLayout.addView(view);
    }

    /**
     * Uses selectedOptions so the price only moves when the state changes. For a group priced
     * "5.00": the first true shows 5.00 and adds 5; another true does nothing; a false shows 0.00
     * and subtracts 5. If no balance label carries that tag, nothing happens.
     */
    private void updateBalance(String set, boolean checked) {
        // findViewWithTag matches the plain tag that addBalanceItem set to the group clientId.
        TextView textView = (TextView) balanceLayout.findViewWithTag(set);

        if(textView != null) {

            for (int k = 0; k < product.getCustomisationGroups().size(); k++) {
                OptionGroup optionGroup = product.getCustomisationGroups().get(k);
                String clientId = optionGroup.getClientId();

                if (clientId.equals(set)) {
                    String value = optionGroup.getPrice().getAmount();
                    boolean state = selectedOptions.get(set);

                    if (checked) {
                        // check if we need to add value
                        if (state == false) {
                            String s = PriceFormatter.format(this, value, currencyCode, false, Locale.getDefault());
                            textView.setText(s);
                            updateTotal(Float.parseFloat(value), true);
                            selectedOptions.put(set, Boolean.TRUE);
                        }
                    } else {
                        // check if we need to subtract value
                        if(state == true) {
                            String s = PriceFormatter.format(this, "0.00", currencyCode, false, Locale.getDefault());
                            textView.setText(s);
                            updateTotal(Float.parseFloat(value), false);
                            selectedOptions.put(set, Boolean.FALSE);
                        }
                    }
                    textView.invalidate();
                    break;
                }
            }
        }
    }

    /**
     * Parses the starting value into total before formatting it, so building this row resets the
     * running total.
     */
    private void addTotalRow(String value) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.customisation_balance_total, null, false);

        totalView = (TextView) view.findViewById(R.id.price);
        if (value != null) {
            total = Float.parseFloat(value);
            value = PriceFormatter.format(this, value, currencyCode, false, Locale.getDefault());
            totalView.setText(value);
        }

        totalView.setText(value);

        balanceLayout.addView(view);
    }

    /**
     * Fills customisations on first use, then writes the value into the first option with a
     * matching name, inside each group whose clientID matches. A non-null value is stored as text;
     * otherwise the checkbox state is stored as a boolean.
     */
    public void storeCustomisation(String currentGroup, String currentName, String value, boolean isChecked) {
        try {
            if (customisations == null) {
                customisations = buildCustomisationsJson();
            }

            for (int jsonIndex = 0; jsonIndex < customisations.length(); jsonIndex++) {
                JSONObject jsonObject = customisations.getJSONObject(jsonIndex);

                if (jsonObject.optString("clientID").equals(currentGroup)) {
                    JSONArray childArray = jsonObject.getJSONArray("customisations");

                    for (int childIndex = 0; childIndex < childArray.length(); childIndex++) {
                        JSONObject childObject = childArray.getJSONObject(childIndex);

                        String name = childObject.optString("name");
                        if (name.equals(currentName)) {
                            if (value != null) {
                                childObject.put("value", value);
                            } else {
                                childObject.put("value", isChecked);
                            }
                            break;
                        }
                    }
                }
            }
        } catch(JSONException e) {
        }
    }

    /**
     * Skipped once the activity is finishing, since a dialog cannot be shown on a window that is
     * going away.
     */
    public void showDialog(String title, String message) {
        if(isFinishing() == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title).setMessage(message).setPositiveButton(getResources().getString(R.string.dialog_dismiss_button_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        // The layout must be set before the toolbar and the views in initViews are looked up.
        setContentView(R.layout.activity_customisation);

        // Set the customisation toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.customisation_toolbar);
        toolbar.setLogo(R.drawable.ic_action_launcher);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle("");
        }

        // The toolbar's second child triggers openHelp()
        View upButton = toolbar.getChildAt(1);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelp();
            }
        });

        // Without extras nothing is loaded or wired. initViews runs before loadProduct because
        // bindProduct fills the layouts that initViews stores.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            sku = extra.getString("sku");
            size = extra.getString("size");
            imageUrl = extra.getString("image");

            initViews();

            loadProduct(new RequestContext(this), ProductFormatter.formatSku(sku));

            // Tablets are kept in landscape, following the sensor between the two landscape
            // directions.
            if (AppUtils.isTablet(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    // Handle selection of an action bar button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back without setting result data, so unlike the cancel button the caller gets no
        // SKU.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view on every resume, including returns from other screens.
        AnalyticsTracker.getInstance().trackScreen("Personalisation", null);
    }

    private void openHelp() {
        Navigator.getInstance().openHelp(this);
    }

}
