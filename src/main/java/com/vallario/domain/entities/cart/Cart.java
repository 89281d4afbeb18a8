/*
 * Mirrors a shopping cart exchanged as JSON through Gson. Each serialized field carries
 * @SerializedName with its exact JSON key, plus @Expose, so it is still included when Gson is set
 * to handle only exposed fields. Monetary figures are Price objects, and addresses and the
 * customer are nested entities. The class holds no logic beyond plain accessors. Gson fills fields
 * directly, so discountCodes, giftcardsApplied, shouldUseCheckoutService and orderToken, which
 * have no setters, can only be changed here through deserialization.
 */
package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.product.Price;

import java.util.List;

public final class Cart {
   @SerializedName("billingAddress")
   @Expose
   private Address billingAddress;
   /**
    * The cart lines. This is null when the key is absent, because Gson leaves unmatched fields at
    * their default.
    */
   @SerializedName("contents")
   @Expose
   private List<Content> contents;
   /**
    * Primitive, so a missing key leaves 0. Nothing in this class keeps it in step with the size of
    * contents.
    */
   @SerializedName("count")
   @Expose
   private int count;
   /**
    * Nested customer entity, deserialized together with the cart; null if the key is absent.
    */
   @SerializedName("customer")
   @Expose
   private Customer customer;
   /**
    * Mapped from the upper-case "ID" key and kept apart from the lower-case id field. Gson matches
    * keys case-sensitively, so a payload may fill either, both or neither.
    */
   @SerializedName("ID")
   @Expose
   private String iD;
   @SerializedName("previousBalanceToPay")
   @Expose
   private Price previousBalanceToPay;
   /**
    * Each Price field from here on is read as its own JSON object. None is derived from another in
    * this class, so the totals are whatever the payload carried.
    */
   @SerializedName("subtotalBeforeDiscounts")
   @Expose
   private Price subtotalBeforeDiscounts;
   @SerializedName("productsSubtotal")
   @Expose
   private Price productsSubtotal;
   @SerializedName("deliverySubtotal")
   @Expose
   private Price deliverySubtotal;
   @SerializedName("giftcardsSubtotal")
   @Expose
   private Price giftcardsSubtotal;
   @SerializedName("chargeSubtotal")
   @Expose
   private Price chargeSubtotal;
   @SerializedName("customisationTotal")
   @Expose
   private Price customisationTotal;
   @SerializedName("total")
   @Expose
   private Price total;
   @SerializedName("balanceToPay")
   @Expose
   private Price balanceToPay;
   @SerializedName("maximumCartValue")
   @Expose
   private Price maximumCartValue;
   @SerializedName("amountPaid")
   @Expose
   private Price amountPaid;
   /**
    * Plain strings; the list keeps the order and any duplicates of the JSON array.
    */
   @SerializedName("discountCodes")
   @Expose
   private List<String> discountCodes;
   /**
    * Primitive flags such as this default to false when the key is missing, so an absent key and
    * an explicit false look the same.
    */
   @SerializedName("eligibleForGiftCards")
   @Expose
   private boolean eligibleForGiftCards;
   /**
    * The chosen delivery. It is separate from deliveryOptions and from the deliveryStoreList
    * entries, each of which is mapped from its own key.
    */
   @SerializedName("delivery")
   @Expose
   private Delivery delivery;
   @SerializedName("deliveryAddress")
   @Expose
   private Address deliveryAddress;
   @SerializedName("deliveryNote")
   @Expose
   private String deliveryNote;
   @SerializedName("paid")
   @Expose
   private boolean paid;
   @SerializedName("totalSavings")
   @Expose
   private TotalSavings totalSavings;
   @SerializedName("channel")
   @Expose
   private String channel;
   @SerializedName("canCheckoutAsGuest")
   @Expose
   private boolean canCheckoutAsGuest;
   @SerializedName("deliveryOptions")
   @Expose
   private DeliveryOptions deliveryOptions;
   /**
    * The JSON key is deliveryStoreList while the field and its accessors use deliveryStore, so a
    * rename must keep the annotation value.
    */
   @SerializedName("deliveryStoreList")
   @Expose
   private List<DeliveryStore> deliveryStore;
   @SerializedName("preSaleSubtotal")
   @Expose
   private Price preSaleSubtotal;
   @SerializedName("conflictMessage")
   @Expose
   private String conflictMessage;
   /**
    * Each entry is a GiftCardsApplied object. An empty JSON array gives an empty list, and a
    * missing key gives null.
    */
   @SerializedName("giftcardsApplied")
   @Expose
   private List<GiftCardsApplied> giftcardsApplied;
   @SerializedName("exclusiveDiscretionaryDiscountAdded")
   @Expose
   private boolean exclusiveDiscretionaryDiscountAdded;
   /**
    * Lower-case counterpart of iD, so getId and getID return different fields.
    */
   @SerializedName("id")
   @Expose
   private String id;
   @SerializedName("productSubtotalBeforeDeductions")
   @Expose
   private Price productSubtotalBeforeDeductions;
   /**
    * A boxed Boolean, unlike the other flags, so a missing key leaves null. Callers that unbox it
    * must handle that case.
    */
   @SerializedName("shouldUseCheckoutService")
   @Expose
   private Boolean shouldUseCheckoutService;
   /**
    * The text value is kept as given; this class does not parse the token.
    */
   @SerializedName("orderToken")
   @Expose
   private String orderToken;
   @SerializedName("containsUnavailableProducts")
   @Expose
   private boolean containsUnavailableProducts;
   @SerializedName("containsPreOrderProducts")
   @Expose
   private boolean containsPreOrderProducts;

   public final Price getSubtotalBeforeDiscounts() {
      return this.subtotalBeforeDiscounts;
   }

   public final void setSubtotalBeforeDiscounts(Price subtotalBeforeDiscounts) {
      this.subtotalBeforeDiscounts = subtotalBeforeDiscounts;
   }

   public final Price getTotal() {
      return this.total;
   }

   public final void setTotal(Price total) {
      this.total = total;
   }

   public final Price getCustomisationTotal() {
      return this.customisationTotal;
   }

   public final void setCustomisationTotal(Price customisationTotal) {
      this.customisationTotal = customisationTotal;
   }

   /**
    * Returns the value of the upper-case "ID" key only.
    */
   public final String getID() {
      return this.iD;
   }

   /**
    * Changes only the upper-case field; id keeps its own value.
    */
   public final void setID(String iD) {
      this.iD = iD;
   }

   public final String getId() {
      return this.id;
   }

   public final void setId(String id) {
      this.id = id;
   }

   public final Price getProductsSubtotal() {
      return this.productsSubtotal;
   }

   public final void setProductsSubtotal(Price productsSubtotal) {
      this.productsSubtotal = productsSubtotal;
   }

   public final Price getDeliverySubtotal() {
      return this.deliverySubtotal;
   }

   public final void setDeliverySubtotal(Price deliverySubtotal) {
      this.deliverySubtotal = deliverySubtotal;
   }

   public final Price getGiftcardsSubtotal() {
      return this.giftcardsSubtotal;
   }

   public final void setGiftcardsSubtotal(Price giftcardsSubtotal) {
      this.giftcardsSubtotal = giftcardsSubtotal;
   }

   public final Price getChargeSubtotal() {
      return this.chargeSubtotal;
   }

   public final void setChargeSubtotal(Price chargeSubtotal) {
      this.chargeSubtotal = chargeSubtotal;
   }

   /**
    * Returns the stored list itself, not a copy. If the list is mutable, changes a caller makes
    * through it reach the cart.
    */
   public final List<String> getDiscountCodes() {
      return this.discountCodes;
   }

   public final boolean getEligibleForGiftCards() {
      return this.eligibleForGiftCards;
   }

   public final void setEligibleForGiftCards(boolean eligibleForGiftCards) {
      this.eligibleForGiftCards = eligibleForGiftCards;
   }

   public final int getCount() {
      return this.count;
   }

   /**
    * Accepts any int, negatives included, with no check against contents.
    */
   public final void setCount(int count) {
      this.count = count;
   }

   public final List<Content> getContents() {
      return this.contents;
   }

   /**
    * Replaces the list reference only; count is not recomputed.
    */
   public final void setContents(List<Content> contents) {
      this.contents = contents;
   }

   public final Delivery getDelivery() {
      return this.delivery;
   }

   public final void setDelivery(Delivery delivery) {
      this.delivery = delivery;
   }

   public final boolean getPaid() {
      return this.paid;
   }

   public final void setPaid(boolean paid) {
      this.paid = paid;
   }

   public final TotalSavings getTotalSavings() {
      return this.totalSavings;
   }

   public final void setTotalSavings(TotalSavings totalSavings) {
      this.totalSavings = totalSavings;
   }

   public final String getChannel() {
      return this.channel;
   }

   public final void setChannel(String channel) {
      this.channel = channel;
   }

   public final boolean getCanCheckoutAsGuest() {
      return this.canCheckoutAsGuest;
   }

   public final void setCanCheckoutAsGuest(boolean canCheckoutAsGuest) {
      this.canCheckoutAsGuest = canCheckoutAsGuest;
   }

   public final DeliveryOptions getDeliveryOptions() {
      return this.deliveryOptions;
   }

   public final void setDeliveryOptions(DeliveryOptions deliveryOptions) {
      this.deliveryOptions = deliveryOptions;
   }

   public final Price getPreSaleSubtotal() {
      return this.preSaleSubtotal;
   }

   public final void setPreSaleSubtotal(Price preSaleSubtotal) {
      this.preSaleSubtotal = preSaleSubtotal;
   }

   public final String getConflictMessage() {
      return this.conflictMessage;
   }

   public final void setConflictMessage(String conflictMessage) {
      this.conflictMessage = conflictMessage;
   }

   public final List<DeliveryStore> getDeliveryStore() {
      return this.deliveryStore;
   }

   public final void setDeliveryStore(List<DeliveryStore> deliveryStore) {
      this.deliveryStore = deliveryStore;
   }

   /**
    * Like getDiscountCodes, this returns the stored reference, which may be null if the key was
    * missing.
    */
   public final List<GiftCardsApplied> getGiftcardsApplied() {
      return this.giftcardsApplied;
   }

   public final boolean getExclusiveDiscretionaryDiscountAdded() {
      return this.exclusiveDiscretionaryDiscountAdded;
   }

   public final void setExclusiveDiscretionaryDiscountAdded(boolean exclusiveDiscretionaryDiscountAdded) {
      this.exclusiveDiscretionaryDiscountAdded = exclusiveDiscretionaryDiscountAdded;
   }

   public final Price getPreviousBalanceToPay() {
      return this.previousBalanceToPay;
   }

   public final void setPreviousBalanceToPay(Price previousBalanceToPay) {
      this.previousBalanceToPay = previousBalanceToPay;
   }

   public final Price getMaximumCartValue() {
      return this.maximumCartValue;
   }

   public final void setMaximumCartValue(Price maximumCartValue) {
      this.maximumCartValue = maximumCartValue;
   }

   public final Address getBillingAddress() {
      return this.billingAddress;
   }

   public final void setBillingAddress(Address billingAddress) {
      this.billingAddress = billingAddress;
   }

   public final Customer getCustomer() {
      return this.customer;
   }

   public final void setCustomer(Customer customer) {
      this.customer = customer;
   }

   public final Price getBalanceToPay() {
      return this.balanceToPay;
   }

   /**
    * Replaces the balance without touching total, amountPaid or any other Price, because this
    * class never reconciles them.
    */
   public final void setBalanceToPay(Price balanceToPay) {
      this.balanceToPay = balanceToPay;
   }

   public final Address getDeliveryAddress() {
      return this.deliveryAddress;
   }

   public final void setDeliveryAddress(Address deliveryAddress) {
      this.deliveryAddress = deliveryAddress;
   }

   public final Price getAmountPaid() {
      return this.amountPaid;
   }

   public final void setAmountPaid(Price amountPaid) {
      this.amountPaid = amountPaid;
   }

   public final Price getProductSubtotalBeforeDeductions() {
      return this.productSubtotalBeforeDeductions;
   }

   public final void setProductSubtotalBeforeDeductions(Price productSubtotalBeforeDeductions) {
      this.productSubtotalBeforeDeductions = productSubtotalBeforeDeductions;
   }

   /**
    * May return null when the key was absent. The boxed type keeps that case distinguishable from
    * false.
    */
   public final Boolean getShouldUseCheckoutService() {
      return this.shouldUseCheckoutService;
   }

   /**
    * Returns the token exactly as deserialized, or null if the key was absent.
    */
   public final String getOrderToken() {
      return this.orderToken;
   }

   /**
    * Like the other primitive flags, false covers both an explicit false and a missing key.
    */
   public final boolean getContainsUnavailableProducts() {
      return this.containsUnavailableProducts;
   }

   public final void setContainsUnavailableProducts(boolean containsUnavailableProducts) {
      this.containsUnavailableProducts = containsUnavailableProducts;
   }

   public final boolean getContainsPreOrderProducts() {
      return this.containsPreOrderProducts;
   }

   /**
    * Setting this does not inspect contents; the flag and the cart lines are independent.
    */
   public final void setContainsPreOrderProducts(boolean containsPreOrderProducts) {
      this.containsPreOrderProducts = containsPreOrderProducts;
   }

   public final String getDeliveryNote() {
      return this.deliveryNote;
   }

   /**
    * Stored as given, null included, with no trimming or length check.
    */
   public final void setDeliveryNote(String deliveryNote) {
      this.deliveryNote = deliveryNote;
   }
}
