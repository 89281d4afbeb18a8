/*
 * Turns a numeric amount string and a currency code into a display price with exactly two
 * decimals, taking grouping and separators from the device's default locale and placing a symbol
 * or code before or after the number by currency.
 */
package app.commerce;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {
        public static String formatPrice(String amount, String currency) {
            // Throws NumberFormatException for text that isn't a float and NullPointerException
            // for null, so callers must pass a parsable amount.
            float price = Float.parseFloat(amount);
            String formattedAmount = "";
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            // Switching on a null currency throws; any code not listed, GBP included, falls to the
            // pound-sign prefix.
            switch (currency) {
                case "EUR":
                    // In a US default locale, 1234.5 becomes €1,234.50.
                    formattedAmount = "\u20AC" + numberFormat.format(price);
                    break;
                case "AUD":
                case "NZD":
                    formattedAmount = "$" + numberFormat.format(price);
                    break;
                case "SEK":
                    formattedAmount = numberFormat.format(price) + " kr";
                    break;
                case "DKK":
                    formattedAmount = numberFormat.format(price) + " kr.";
                    break;
                case "MYR":
                    formattedAmount = "MYR " + numberFormat.format(price);
                    break;
                case "SGD":
                    formattedAmount = "SGD" + numberFormat.format(price);
                    break;
                case "THB":
                    formattedAmount = "THB" + numberFormat.format(price);
                    break;
                default:
                    formattedAmount = "\u00A3" + numberFormat.format(price);
                    break;
            }

            return formattedAmount;
        }
    }
