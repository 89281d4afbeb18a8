package pricetext;

import android.content.Context;

import java.util.Locale;

import pricing.PriceFormatter;

/**
 * Formats a delivery price: in the currency's format, or as "Free" when it costs nothing and the
 * caller asks for that.
 */
public final class DeliveryPriceFormatter {

    private DeliveryPriceFormatter() {
    }

    public static String format(Context context, String amount, String currency, boolean freeWhenZero, Locale locale) {
        return PriceFormatter.format(context, amount, currency, freeWhenZero, locale);
    }
}
