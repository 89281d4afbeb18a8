/*
 * Shows a newsletter sign-up form and fills its name and email fields from the stored customer's
 * details. When Done is pressed, it validates the trimmed email. A valid email is subscribed
 * through a CustomerRepositoryImpl wrapping the injected customerRepository, and the outcome is
 * shown as a toast. Only the email is sent; the name fields are display only. Success closes the
 * activity, while failure hides the loader and leaves the form open.
 */
package com.jd.vallario.ui.newsletter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import validation.EmailValidationListener;
import validation.EmailValidator;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.model2.EmailRequest;
import app.util.AppUtils;
import customer.CustomerRepositoryImpl;
import analytics.AnalyticsTracker;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

public class NewsletterActivity extends Hilt_NewsletterActivity {

    private LoadingProgressView progressView;
    /**
     * Set during injection by the base class, before this class's onCreate body reads it.
     */
    public CustomerRepository customerRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter);
        CustomEditText firstNameInput = findViewById(R.id.first_name);
        CustomEditText lastNameInput = findViewById(R.id.last_name);
        CustomEditText emailInput = findViewById(R.id.newsletter_email_input);
        CustomButton doneButton = findViewById(R.id.newsletter_done_button);
        progressView = findViewById(R.id.newsletter_loader);

        // Views are null-checked because findViewById returns null when the layout lacks the id.
        if (doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // The email is read and trimmed when the button is clicked, so later edits are
                    // picked up.
                    final String email = emailInput.getText().toString().trim();

                    // The validator reports through this listener; only isValid starts a
                    // subscription, and the other two outcomes just set an error on the email
                    // field.
                    new EmailValidator(new EmailValidationListener() {
                        @Override
                        public void isInvalid() {
                            emailInput.setError(getResources().getString(R.string.dialog_customer_details_invalid_email_message));
                        }

                        @Override
                        public void isEmpty() {
                            emailInput.requestFocus();
                            emailInput.setError(getResources().getString(R.string.dialog_customer_login_no_email_provided_message));
                        }

                        @Override
                        public void isValid() {
                            subscribe(email);
                            AppUtils.hideKeyboard(doneButton);
                        }
                    }).validate(email);
                }
            });
        }

        // This local variable shadows the injected field of the same name and wraps it.
        CustomerRepositoryImpl customerRepository = RepositoryFactory.createOrderManager(this.customerRepository);
        // Each field is filled only if its view exists and the customer record has that value, so
        // a missing record leaves the form empty.
        if (firstNameInput != null && customerRepository.getCustomerDto() != null
                && customerRepository.getCustomerDto().getFirstName() != null) {
            firstNameInput.setText(customerRepository.getCustomerDto().getFirstName());
        }
        if (lastNameInput != null && customerRepository.getCustomerDto() != null
                && customerRepository.getCustomerDto().getLastName() != null) {
            lastNameInput.setText(customerRepository.getCustomerDto().getLastName());
        }
        if (emailInput != null && customerRepository.getCustomerDto() != null
                && customerRepository.getCustomerDto().getEmail() != null) {
            emailInput.setText(customerRepository.getCustomerDto().getEmail());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is tracked on every resume, not only the first.
        AnalyticsTracker.getInstance().trackScreen("Newsletter", null);
    }

    final void subscribe(String email) {
        // The loader stays visible on success because the activity finishes; onError hides it
        // again.
        progressView.setVisibility(View.VISIBLE);
        CustomerRepositoryImpl userSession = RepositoryFactory.createOrderManager(this.customerRepository);
        userSession.subscribeToNewsLetter(this, new RequestContext(this),
                new EmailRequest(email), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Toast.makeText(NewsletterActivity.this,
                                getResources().getString(R.string.newsletter_success_text),
                                Toast.LENGTH_LONG).show();
                        NewsletterActivity.this.finish();

                    }

                    @Override
                    public void onError(int code) {
                        progressView.setVisibility(View.GONE);
                        // Code 409, HTTP Conflict, gets the existing-subscription message; every
                        // other error code gets the generic failure text.
                        if (code == 409) {
                            Toast.makeText(NewsletterActivity.this,
                                    getResources().getString(R.string.newsletter_existing_text),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(NewsletterActivity.this,
                                    getResources().getString(R.string.newsletter_fail_text),
                                    Toast.LENGTH_LONG).show();
                        }
                    }


                });
    }

}
