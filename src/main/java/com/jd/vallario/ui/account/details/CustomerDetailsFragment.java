/*
 * Edit screen for the contact details, driven by its presenter. setPresenter must run before
 * onCreateView, which finds the fields, wires the save and reset buttons and asks the presenter to
 * refresh with the customer ID from the arguments. The presenter then pushes values back through
 * the show methods, field errors through setFieldValue and messages through showMessage, which
 * forwards them to the account update listener. Loading and error text are updated only while the
 * fragment is added.
 */
package com.jd.vallario.ui.account.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.size.R;

import app.util.AppUtils;

/**
 * The customer's contact details: first and last name and telephone to edit and save, the e-mail
 * address, and a button that sends a password reset e-mail to it.
 */
public class CustomerDetailsFragment extends Fragment implements CustomerDetailsContract$View {

    private CustomerDetailsContract$Presenter presenter;
    private AccountFragmentUpdateListener accountUpdateListener;
    private String customerId;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText telephoneInput;
    private TextView emailText;
    private View loadingView;

    /**
     * The ID travels in the arguments under "customerId", which onCreateView reads back, so it
     * survives the fragment being recreated.
     */
    public static CustomerDetailsFragment newInstance(String customerId) {
        CustomerDetailsFragment fragment = new CustomerDetailsFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAccountUpdateListener(AccountFragmentUpdateListener accountUpdateListener) {
        this.accountUpdateListener = accountUpdateListener;
    }

    @Override
    public void setPresenter(CustomerDetailsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_details, container, false);
        // Without arguments the ID is null and is passed to refresh as such.
        customerId = getArguments() != null ? getArguments().getString("customerId") : null;
        firstNameInput = rootView.findViewById(R.id.details_first_name);
        lastNameInput = rootView.findViewById(R.id.details_last_name);
        telephoneInput = rootView.findViewById(R.id.details_telephone);
        emailText = rootView.findViewById(R.id.details_email);
        loadingView = rootView.findViewById(R.id.details_loading);
        // Sends the raw text of all three inputs; any checking of their content is left to the
        // presenter.
        rootView.findViewById(R.id.details_save_button).setOnClickListener(view -> presenter.saveCustomerDetails(requireContext(),
                firstNameInput.getText().toString(), lastNameInput.getText().toString(), telephoneInput.getText().toString()));
        // The shown e-mail text is what verifyPassword receives.
        rootView.findViewById(R.id.details_reset_password_button).setOnClickListener(view ->
                presenter.verifyPassword(emailText.getText().toString()));
        // Runs only after every field is found, since the presenter may call the show methods
        // during refresh.
        presenter.refresh(customerId);
        return rootView;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // When the fragment is not added, a late loading update is ignored.
        if (isAdded()) loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUpdateSuccess() {
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        // With no listener the message is dropped; the listener receives "info" for success and
        // "error" otherwise.
        if (accountUpdateListener != null) {
            accountUpdateListener.showMessage(isSuccess ? "info" : "error", message);
        }
    }

    @Override
    public void showFirstName(String name) {
        firstNameInput.setText(name);
    }

    @Override
    public void showLastName(String name) {
        lastNameInput.setText(name);
    }

    @Override
    public void showTelephone(String phone) {
        telephoneInput.setText(phone);
    }

    @Override
    public void showEmail(String email) {
        emailText.setText(email);
    }

    @Override
    public String getErrorMessage(int messageCode) {
        // Maps the code to a message resource; when the fragment is not added it returns an empty
        // string instead of touching the context.
        return isAdded() ? AppUtils.getString8(getContext(), AppUtils.getMessageResId(messageCode)) : "";
    }

    @Override
    public void showInitialState() {
        // Clears only the three editable fields; the e-mail text never carries an error.
        firstNameInput.setError(null);
        lastNameInput.setError(null);
        telephoneInput.setError(null);
    }

    /**
     * Shows the message on the field it concerns: "first_name", "last_name" or "telephone".
     */
    @Override
    public void setFieldValue(String parameterName, String message) {
        // A parameter name other than the three listed is ignored and its message is not shown.
        if ("first_name".equals(parameterName)) {
            firstNameInput.setError(message);
        } else if ("last_name".equals(parameterName)) {
            lastNameInput.setError(message);
        } else if ("telephone".equals(parameterName)) {
            telephoneInput.setError(message);
        }
    }
}
