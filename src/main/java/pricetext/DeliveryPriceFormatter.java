package pricetext;

import android.content.Context;

import com.size.R;

import java.math.BigDecimal;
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
        if (freeWhenZero && context != null && amount != null && !amount.isEmpty() && new BigDecimal(amount).signum() == 0) {
            return context.getString(R.string.delivery_price_free);
        }
        return PriceFormatter.format(context, amount, currency, false, locale);
    }
}
