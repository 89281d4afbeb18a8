/*
 * Decides where the home screen sends a customer. When the customer is signed in, loadProducts
 * fetches them by stored id with the spinner on, keeps the result and routes it; the login dialog
 * path routes a customer the same way. Routing sends an incomplete profile to registration, an
 * active membership to the enrolled screen and everyone else to purchase.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.content.Context;

import androidx.annotation.NonNull;

import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;

import customer.CustomerRepositoryImpl;

import app.loyalty.Loyalty;

import java.util.Calendar;
import java.util.Objects;

public class JDXUnlimitedHomePresenter implements JDXUnlimitedHomeContract$Presenter {
    @NonNull
    private JDXUnlimitedHomeContract$View view;
    @NonNull
    private CustomerRepositoryImpl repository;

    @NonNull
    private Calendar calendar;
    /**
     * Last customer fetched by loadProducts; routing after login uses its argument instead.
     */
    private Customer2 customerState;

    public JDXUnlimitedHomePresenter(@NonNull JDXUnlimitedHomeContract$View view, @NonNull CustomerRepositoryImpl repository, @NonNull Calendar calendar) {
        this.view = view;
        this.repository = repository;
        this.calendar = calendar;
        view.setPresenter(this);
    }

    /**
     * Checks run in order and the first failure returns true. A missing first or last name
     * counts as incomplete. A one-letter name such as "A"
     * counts as incomplete. A customer without a primary address goes on, as the membership
     * activity routes one (JDXUnlimitedActivityPresenter.needsRegistration).
     */
    private boolean isProfileIncomplete(Customer2 customerState) {
        boolean requiresRegistration = false;

        if (Objects.equals(customerState.getDateOfBirth(), null)) {
            requiresRegistration = true;
        } else if (customerState.getDateOfBirth() != null && isAgeBelowMinimum(customerState.getDateOfBirth())) {
            requiresRegistration = true;
        } else if (Objects.equals(customerState.getLastName(), null) || Objects.equals(customerState.getFirstName(), null)) {
            requiresRegistration = true;
        } else if (customerState.getFirstName().length() <= 1 || customerState.getLastName().length() <= 1) {
            requiresRegistration = true;
        } else if (customerState.getPrimaryAddress() != null && Objects.equals(customerState.getPrimaryAddress().getAddress1(), null)) {
            requiresRegistration = true;
        }
        return requiresRegistration;
    }

    private boolean isAgeBelowMinimum(String dateOfBirthString) {

        boolean ageBelowMinimum = true;
        // A date of birth stored as the text null is treated as under age.
        if (Objects.equals(dateOfBirthString, "null")) {
            return true;
        }
        // Date of birth is formatted as day-month-year
        String[] splitArray = dateOfBirthString.split("-");
        int year = Integer.valueOf(splitArray[2]);
        int month = Integer.valueOf(splitArray[1]);
        int day = Integer.valueOf(splitArray[0]);
        Calendar dob = Calendar.getInstance();
        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        Calendar today = Calendar.getInstance();

        // Year difference, minus one if this year's birthday is still ahead. A year difference of
        // 3 with a birth month later than today's gives age 2, which is below the minimum of 3.
        int age = today.get(Calendar.YEAR) - year;
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        if (age >= 3) {
            ageBelowMinimum = false;
        }
        return ageBelowMinimum;
    }

    private boolean hasActiveMembership(Customer2 customerState) {
        Loyalty jdxMember = customerState.getLoyalty();
        boolean hasActiveMembership = false;
        // A null loyalty record means no membership.
        if (jdxMember != null) {
            if (jdxMember.isActive()) {
                hasActiveMembership = true;
            }
        }
        return hasActiveMembership;
    }

    @Override
    public void onLoginClicked() {
        view.showLoginScreen();
    }

    @Override
    public void onCreateAccountClicked() {
        // Turns the spinner on before swapping to registration; this presenter does not turn it
        // off again on this path.
        view.setLoading(true);
        view.showRegisterScreen();
    }

    @Override
    public void loadProducts(Context context) {
        // Does nothing for a signed-out customer, leaving the home buttons in charge.
        if (repository.isLoggedIn(context)) {
            view.setLoading(true);
            repository.getCustomer(context, repository.getCustomerId(context), new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 customerState) {
                    view.setLoading(false);
                    JDXUnlimitedHomePresenter.this.customerState = customerState;
                    routeByCustomerState(JDXUnlimitedHomePresenter.this.customerState);
                }

                @Override
                public void onError(int error) {
                    // On error the spinner is cleared and the customer stays on the home screen;
                    // the presenter shows no message.
                    view.setLoading(false);
                }
            }, new RequestContext(context));
        }
    }

    @Override
    public void routeByCustomerState(Customer2 customerState) {
        // Order matters: a member with an incomplete profile still goes to registration, ahead of
        // the enrolled screen.
        if (isProfileIncomplete(customerState)) {
            view.showRegisterScreen();
        } else if (hasActiveMembership(customerState)) {
            view.showEnrolledScreen();
        } else {
            view.showPurchaseScreen();
        }
    }

}
