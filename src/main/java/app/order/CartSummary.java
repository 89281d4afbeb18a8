/*
 * Carries a cart's channel, line items and customer, keyed for Gson. It has no accessors, so
 * Gson's reflection is what fills or reads its fields.
 */
package app.order;

import app.model2.Customer2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartSummary {

    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("contents")
    @Expose
    private List<CartItem> contents;
    @SerializedName("customer")
    @Expose
    private Customer2 customer;
}
