/*
 * A price as Gson reads it from "amount" and "currency", with both fields marked @Expose so they
 * are kept when Gson is set to honour that annotation. The amount stays a String, so no numeric
 * parsing or rounding happens here. One constructor takes the two values and the other copies an
 * existing Price.
 */
package com.vallario.domain.entities.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Price {

   @Expose
   @SerializedName(value = "amount")
   private String amount;

   @Expose
   @SerializedName(value = "currency")
   private String currency;


   public Price(String amount, String currency) {
      this.amount = amount;
      this.currency = currency;
   }

   /**
    * A null argument is allowed and yields a Price whose amount and currency are both null.
    */
   public Price(Price price) {
      if (price != null) {
         this.currency = price.currency;
         this.amount = price.amount;
      }
   }


   public final String getAmount() {
      return this.amount;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final void setAmount(String amount) {
      this.amount = amount;
   }

   public final void setCurrency(String currency) {
      this.currency = currency;
   }
}
