/*
 * Holds a money value and its currency code as read from JSON, and renders them for display.
 * getFormattedAmountString recomputes the text on every call, stores it in formattedAmountString,
 * and prefixes a minus sign when asked. Because of that stored field, a currency the switch does
 * not know reuses the last successful rendering.
 */
package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Amount {
   @SerializedName("amount")
   @Expose
   private String amount;
   @SerializedName("currency")
   @Expose
   private String currency;
   private String formattedAmountString;

   // Unknown currencies keep the previously formatted value.
   private final String setFormattedBalanceString(String amount, String currency) {
      // A null currency skips the switch entirely, so, like an unknown code, it returns whatever
      // was formatted last, which is null before any match.
      if (currency != null) {
         switch (currency) {
            case "AUD":
            case "NZD":
               this.formattedAmountString = "$" + amount;
               break;
            case "DKK":
            case "SEK":
               this.formattedAmountString = amount + " kr";
               break;
            case "EUR":
               this.formattedAmountString = "\u20ac" + amount;
               break;
            case "GBP":
               this.formattedAmountString = "\u00a3" + amount;
               break;
            case "MYR":
               this.formattedAmountString = "MYR " + amount;
               break;
            default:
               break;
         }
      }
      return this.formattedAmountString;
   }

   public final String getFormattedAmountString(boolean negative) {
      String formatted = this.formattedAmountString = this.setFormattedBalanceString(this.amount, this.currency);
      // Example: amount "12.50" with currency "DKK" gives "12.50 kr", and with negative true gives
      // "-12.50 kr". The sign always goes before any currency symbol, as in "-$12.50" for AUD.
      return negative ? "-" + this.formattedAmountString : formatted;
   }

   public final String getAmount() {
      return this.amount;
   }

   public final void setAmount(String amount) {
      this.amount = amount;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final void setCurrency(String currency) {
      this.currency = currency;
   }
}
