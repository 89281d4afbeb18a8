package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * A payment as the API returns it after a payment step: paid or not, its status and the order it
 * placed, with the payer's details.
 */
public class PaymentResult2 {
    @SerializedName("ID")
    private String paymentId;
    @SerializedName("isPaid")
    private boolean isPaid;
    @SerializedName("status")
    private String status;
    @SerializedName("orderID")
    private String orderId;
    @SerializedName(value = "name", alternate = "orderReference")
    private String name;
    @SerializedName("alternateName")
    private String alternateName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("customer")
    private Customer customer;

    public String getPaymentId() {
        return paymentId;
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * A payment step succeeded when the payment is paid.
     */
    public boolean isSuccess() {
        return isPaid;
    }

    public boolean isSuccessful() {
        return isPaid;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public String getPhone() {
        return phone;
    }

    public Customer getCustomer() {
        return customer;
    }

    public static class Customer {
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
