package pricing;

import java.util.Locale;

import app.giftcard.Money2;

/**
 * Reads product keys and prices of product lists.
 */
public final class PriceHelper {

    private PriceHelper() {
    }

    /**
     * The product code of a product or size key: the part before the first dot ("100101.02" gives
     * "100101").
     */
    public static String parse(String key) {
        if (key == null) {
            return null;
        }
        int dot = key.indexOf('.');
        return dot < 0 ? key.trim() : key.substring(0, dot).trim();
    }

    /**
     * The price a product is sold at: its lowest price, or its range when the prices differ
     * ("10.00-20.00"), with the price type after it when there is one. The member tier is for the
     * caller's record.
     */
    public static String resolvePrice(Money2 from, Money2 to, boolean memberTier, String priceType) {
        if (from == null) {
            return null;
        }
        String price = to == null || from.getAmount().equals(to.getAmount()) ? from.getAmount()
                : String.format(Locale.ROOT, "%s-%s", from.getAmount(), to.getAmount());
        return priceType != null ? price + " " + priceType : price;
    }
}
