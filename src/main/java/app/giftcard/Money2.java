/*
 * Money value that holds an amount and a currency code as strings and formats them for display.
 * getDisplayAmount runs formatAmount on the stored values, placing a symbol or code before or
 * after the number for each currency. It then prepends a minus sign if asked.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Money2 {
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Carries no Expose annotation and is overwritten by every format call, so it only ever holds
     * the most recent formatted text.
     */
    private String formattedAmountString;

    public Money2(String amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public String amount() {
        return amount;
    }

    public String currency() {
        return currency;
    }

    /**
     * Formats the received amount with the symbol of its currency.
     *
     * @param amountString the amount to be formatted.
     * @param currency     the currency code of the amount.
     * @return the formatted string in the correct format.
     */
    private String formatAmount(String amountString, String currency) {
        // Switching on a null currency throws a NullPointerException. Codes with no case fall to
        // default; for example, USD with 12.50 becomes "USD 12.50".
        switch (currency) {
            case "DKK":
            case "SEK":
                // Krone currencies take a suffix after the number, so 100 with DKK gives "100 kr".
                formattedAmountString = amountString + " kr";
                break;
            case "MYR":
                formattedAmountString = "MYR " + amountString;
                break;
            case "NZD":
            case "AUD":
                // NZD and AUD share the bare dollar sign, so the two currencies produce the same
                // text for the same amount.
                formattedAmountString = "$" + amountString;
                break;
            case "GBP":
                formattedAmountString = "£" + amountString;
                break;
            case "EUR":
                formattedAmountString = "€" + amountString;
                break;
            default:
                formattedAmountString = currency + " " + amountString;
                break;
        }

        return formattedAmountString;
    }

    public String getDisplayAmount(boolean isNegative) {
        // Reformats on every call from the current fields rather than reusing an earlier result.
        formattedAmountString = formatAmount(getAmount(), getCurrency());

        // The sign is added as text. For example, 9.99 in EUR with isNegative true yields
        // "-€9.99".
        if (isNegative) return "-" + formattedAmountString;
        return formattedAmountString;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
