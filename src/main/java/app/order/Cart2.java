/*
 * Holds a cart as Gson reads it from JSON: each field is bound to the key named in its
 * @SerializedName, and each getter hands back the parsed value as it stands, with no copying or
 * checks. Money figures, addresses, the customer, the delivery choice, line items and gift cards
 * sit in nested types. CartItem entries can hold their own child CartItem lists. setID is the only
 * setter, so apart from the ID the object keeps whatever the payload held.
 */
package app.order;

import app.giftcard.AppliedGiftCard;
import app.model2.Address2;
import app.model2.Customer2;
import app.giftcard.Money2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart2 {

    @SerializedName("amountPaid")
    @Expose
    private Money2 amountPaid;
    @SerializedName("balanceToPay")
    @Expose
    private Money2 balanceToPay;
    @SerializedName("billingAddress")
    @Expose
    private Address2 billingAddress;
    /**
     * Primitive boolean fields read as false when their key is absent, because Gson leaves such a
     * field at its default value.
     */
    @SerializedName("canCheckoutAsGuest")
    @Expose
    private boolean canCheckoutAsGuest;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("chargeSubtotal")
    @Expose
    private Money2 chargeSubtotal;
    @SerializedName("conflictMessage")
    @Expose
    private String conflictMessage;
    @SerializedName("contents")
    @Expose
    private List<CartItem> contents;
    @SerializedName("containsPreOrderProducts")
    @Expose
    private boolean containsPreOrderProducts;
    @SerializedName("containsUnavailableProducts")
    @Expose
    private boolean containsUnavailableProducts;
    /**
     * count is a primitive int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("customer")
    @Expose
    private Customer2 customer;
    @SerializedName("customisationTotal")
    @Expose
    private Money2 customisationTotal;
    @SerializedName("delivery")
    @Expose
    private DeliveryMethod delivery;
    @SerializedName("deliveryAddress")
    @Expose
    private Address2 deliveryAddress;
    @SerializedName("deliveryNote")
    @Expose
    private String deliveryNote;
    @SerializedName("deliveryOptions")
    @Expose
    private StockPool deliveryOptions;
    /**
     * The JSON key deliveryStoreList fills the field deliveryStore. Its entries are untyped
     * Objects, so Gson builds them as generic maps, lists, strings, doubles or booleans.
     */
    @SerializedName("deliveryStoreList")
    @Expose
    private List<Object> deliveryStore;
    @SerializedName("deliverySubtotal")
    @Expose
    private Money2 deliverySubtotal;
    @SerializedName("discountCodes")
    @Expose
    private List<String> discountCodes;
    @SerializedName("eligibleForGiftCards")
    @Expose
    private boolean eligibleForGiftCards;
    @SerializedName("exclusiveDiscretionaryDiscountAdded")
    @Expose
    private boolean exclusiveDiscretionaryDiscountAdded;
    @SerializedName("giftcardsApplied")
    @Expose
    private List<AppliedGiftCard> giftcardsApplied;
    @SerializedName("giftcardsSubtotal")
    @Expose
    private Money2 giftcardsSubtotal;
    /**
     * Two separate fields come from the keys "ID" and "id". getID and setID read and write only
     * iD, the value of key "ID"; the lowercase key lands in id.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("maximumCartValue")
    @Expose
    private Money2 maximumCartValue;
    @SerializedName("orderToken")
    @Expose
    private String orderToken;
    @SerializedName("paid")
    @Expose
    private boolean paid;
    @SerializedName("preSaleSubtotal")
    @Expose
    private Money2 preSaleSubtotal;
    @SerializedName("previousBalanceToPay")
    @Expose
    private Money2 previousBalanceToPay;
    @SerializedName("productSubtotalBeforeDeductions")
    @Expose
    private Money2 productSubtotalBeforeDeductions;
    @SerializedName("productsSubtotal")
    @Expose
    private Money2 productsSubtotal;
    @SerializedName("total")
    @Expose
    private Money2 total;
    @SerializedName("shouldUseCheckoutService")
    @Expose
    private boolean shouldUseCheckoutService;
    @SerializedName("totalSavings")
    @Expose
    private TotalSavings totalSavings;
    @SerializedName("subtotalBeforeDiscounts")
    @Expose
    private Money2 subtotalBeforeDiscounts;



    public Money2 getAmountPaid() {
        return amountPaid;
    }

    public Money2 getBalanceToPay() {
        return balanceToPay;
    }

    public Address2 getBillingAddress() {
        return billingAddress;
    }

    /**
     * Autoboxes the primitive flag, so this never returns null. The same holds for
     * getContainsUnavailableProducts, getCount and getPaid.
     */
    public Boolean getCanCheckoutAsGuest() {
        return canCheckoutAsGuest;
    }

    public Boolean getContainsUnavailableProducts() {
        return containsUnavailableProducts;
    }

    /**
     * Returns the parsed list itself, so a caller's changes to it show up in this cart. Returns
     * null when the key was missing.
     */
    public List<CartItem> getContents() {
        return contents;
    }

    public Integer getCount() {
        return count;
    }

    public Customer2 getCustomer() {
        return customer;
    }

    public DeliveryMethod getDelivery() {
        return delivery;
    }

    public Address2 getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }


    public Money2 getDeliverySubtotal() {
        return deliverySubtotal;
    }

    public List<String> getDiscountCodes() {
        return discountCodes;
    }

    public List<AppliedGiftCard> getGiftcardsApplied() {
        return giftcardsApplied;
    }

    public Money2 getGiftcardsSubtotal() {
        return giftcardsSubtotal;
    }

    public String getID() {
        return iD;
    }

    public Boolean getPaid() {
        return paid;
    }

    public Money2 getProductsSubtotal() {
        return productsSubtotal;
    }

    public Money2 getSubtotalBeforeDiscounts() {
        return subtotalBeforeDiscounts;
    }

    public Money2 getTotal() {
        return total;
    }

    /**
     * Named as a query rather than a getter. It returns the flag parsed from key
     * shouldUseCheckoutService, which is false if the key is absent.
     */
    public boolean shouldUseCheckoutService() {
        return shouldUseCheckoutService;
    }

    public TotalSavings getTotalSavings() {
        return totalSavings;
    }

    /**
     * Replaces only the value behind key "ID"; the value parsed from key "id" is left unchanged.
     */
    public void setID(String ID) {
        this.iD = ID;
    }
}
