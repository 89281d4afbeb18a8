package helper;

import product.Product2;

/**
 * Texts of a product for the analytics of search: the price display and the product's key.
 */
public final class ProductHelper {

    private ProductHelper() {
    }

    /**
     * The price the customer saw on the day: the member price when there is one, else the price,
     * and the former price when it is reduced ("£80.00 was £100.00").
     */
    public static String buildPriceDisplay(Product2.PriceInfo priceInfo, Product2.PriceInfo memberPriceInfo, String dateStamp, String priceLabel) {
        Product2.PriceInfo shown = memberPriceInfo != null ? memberPriceInfo : priceInfo;
        StringBuilder text = new StringBuilder(priceLabel != null ? priceLabel + " " : "");
        if (shown.getCurrentPrice() != null) {
            text.append(shown.getCurrentPrice().getDisplayAmount(false));
        }
        if (shown.getOriginalPrice() != null) {
            text.append(" was ").append(shown.getOriginalPrice().getDisplayAmount(false));
        }
        return text.append(" (").append(dateStamp).append(')').toString().trim();
    }

    /**
     * The key of a product: its style, else its code.
     */
    public static String getProductKey(Product2 product) {
        return product.getStyleCode() != null ? product.getStyleCode() : product.getId();
    }
}
