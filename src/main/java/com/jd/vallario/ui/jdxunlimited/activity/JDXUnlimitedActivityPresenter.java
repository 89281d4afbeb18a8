/*
 * Chooses which membership fragment the view shows from the signed-in customer's profile.
 * loadScreen loads the customer through the repository, keeps it in a field, and then tests
 * registration, active membership and purchase eligibility in that order. The helper checks read
 * that field, so they are only valid after a successful load. The constructor registers the
 * presenter with its view.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.loyalty.Loyalty;
import app.model2.Customer2;

import customer.CustomerRepositoryImpl;

import java.util.Calendar;
import java.util.Objects;

public class JDXUnlimitedActivityPresenter implements JDXUnlimitedActivityContract$Presenter {
    @NonNull
    private final JDXUnlimitedActivityContract$View view;
    @NonNull
    private final CustomerRepositoryImpl repository;
    private Customer2 customer;

    JDXUnlimitedActivityPresenter(@NonNull JDXUnlimitedActivityContract$View view, @NonNull CustomerRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    // Expects the date of birth as day-month-year separated by dashes.
    private boolean isUnderAgeLimit(String dateOfBirth) {
        // The literal string "null" counts as under the limit, which makes the customer not
        // eligible to purchase.
        if (Objects.equals(dateOfBirth, "null")) {
            return true;
        } else {
            String[] dateOfBirthValue = dateOfBirth.split("-");
            // Input with fewer than three dash-separated parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            final int year = Integer.valueOf(dateOfBirthValue[2]);
            final int month = Integer.valueOf(dateOfBirthValue[1]);
            final int day = Integer.valueOf(dateOfBirthValue[0]);

            Calendar cal = Calendar.getInstance();
            cal.set(year, month - 1, day);
            Calendar today = Calendar.getInstance();
            int diff = today.get(Calendar.YEAR) - year;
            // Whole years of age, one less while this year's birthday is still ahead by month and
            // day. Example: born 20-08-2000, checked on 9 April 2024: diff is 24, the birthday
            // is still ahead, so 23.
            boolean birthdayAhead = today.get(Calendar.MONTH) < cal.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH));
            int days = birthdayAhead ? (diff - 1) : (diff);
            // Returns false only from age 3 upward, so an age of 2 falls through to true.
            if (days >= 3) {
                return false;
            }
        }
        return true;
    }

    private boolean hasActiveMembership() {
        Loyalty loyalty = customer.getLoyalty();
        // A missing loyalty record counts as no active membership.
        return loyalty != null && loyalty.isActive();
    }

    private boolean needsRegistration() {
        // True when the last name is null, or when a primary address exists but its first line is
        // null; a missing primary address alone does not require registration.
        return (customer.getLastName() == null
                && Objects.equals(customer.getLastName(), null))
                || (customer.getPrimaryAddress() != null
                && Objects.equals(customer.getPrimaryAddress().getAddress1(), null));
    }

    private boolean isEligibleForPurchase() {
        return customer.getDateOfBirth() != null
                && !isUnderAgeLimit(customer.getDateOfBirth());
    }

    @Override
    public void loadScreen(final Context context, boolean showRegistration) {
        // The registration request wins over everything and skips the login check.
        if (showRegistration) {
            view.showRegisterFragment();
            return;
        }
        if (repository.isLoggedIn(context)) {
            String customerId = repository.getCustomerId(context);
            view.setLoading(true);
            // When signed in but no customer id is stored, loading is hidden and no fragment is
            // shown.
            if (customerId != null) {
                repository.getCustomer(context, customerId, new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 data) {
                        customer = data;
                        view.setLoading(false);
                        // Checked in order, so a customer who needs registration sees it even with
                        // an active membership, and one with an active membership never reaches
                        // the purchase check.
                        if (needsRegistration())
                            view.showRegisterFragment();
                        else if (hasActiveMembership())
                            view.showEnrolledFragment();
                        else if (isEligibleForPurchase())
                            view.showPurchaseFragment();
                        else view.showHomeFragment();
                    }

                    @Override
                    public void onError(int exception) {
                        // On failure only the loading view is hidden, and no fragment is shown.
                        view.setLoading(false);
                    }
                }, new RequestContext(context));
            } else
                view.setLoading(false);
        } else view.showHomeFragment();

    }

}
