package pricing;

import android.content.Context;

import com.size.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import app.giftcard.Money2;
import app.loyalty.Loyalty;
import product.Product2;

/**
 * Formats prices for display in the currency they are in, and picks which prices of a product to
 * show: a reduced price against the price it replaced, or the member price while the customer's
 * membership runs.
 */
public final class PriceFormatter {

    /**
     * Receives the two texts of a price display: the price and the reduced or member price (null
     * when there is none).
     */
    public interface PriceBinder {
        void bind(String price, String reducedPrice);
    }

    private PriceFormatter() {
    }

    /**
     * The amount in the currency's format of the locale, or the word "Free" for nothing when the
     * caller asks for it (delivery prices); "" when either is missing.
     */
    public static String format(Context context, String amount, String currency, boolean freeWhenZero, Locale locale) {
        if (amount == null || currency == null || amount.isEmpty()) {
            return "";
        }
        if (freeWhenZero && context != null && new BigDecimal(amount).signum() == 0) {
            return context.getString(R.string.delivery_price_free);
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(Currency.getInstance(currency));
        return format.format(new BigDecimal(amount));
    }

    public static String format(Context context, Money2 money, Locale locale) {
        return money != null ? format(context, money.getAmount(), money.getCurrency(), false, locale) : "";
    }

    /**
     * The product's price, or its member price while a membership period is active; the fallback
     * goes with it for when there is no price to show.
     */
    public static void format(Context context, Product2 product, Loyalty activePeriod, String fallback, PriceBinder binder, Locale locale) {
        Money2 price = activePeriod != null && product.getMemberPrice() != null ? product.getMemberPrice() : product.getPrice();
        binder.bind(fallback, price != null ? format(context, price, locale) : null);
    }

    /**
     * A reduced product shows its former price and the reduced one; a member sees the member price
     * after the label; any other product shows its price alone.
     */
    public static void bindLoyaltyPrice(Context context, Product2 product, boolean loyaltyEnabled, String label, PriceBinder binder, Locale locale) {
        if (product.isOnSale()) {
            binder.bind(format(context, product.getWasPrice(), locale), format(context, product.getPrice(), locale));
        } else if (loyaltyEnabled && product.getMemberPrice() != null) {
            binder.bind(format(context, product.getPrice(), locale), label + " " + format(context, product.getMemberPrice(), locale));
        } else {
            binder.bind(format(context, product.getPrice(), locale), null);
        }
    }
}
