package helpers;

import java.util.Locale;

import app.giftcard.Money2;
import product.Product2;

/**
 * Product codes and prices of the looks.
 */
public final class ProductFormatter {

    private ProductFormatter() {
    }

    /**
     * The product's code of a size SKU: "100101.02" gives "100101".
     */
    public static String formatSku(String sku) {
        if (sku == null) {
            return null;
        }
        int dot = sku.indexOf('.');
        return dot < 0 ? sku : sku.substring(0, dot);
    }

    /**
     * The product's price and its currency, as "89.99 GBP".
     */
    public static String getDisplayPrice(Product2 product) {
        Money2 price = product.getPrice();
        return price != null ? price.getAmount() + " " + price.getCurrency() : null;
    }

    /**
     * The price paid: the member price for a member who has one, else the selling price; the former
     * price after it when the product is reduced.
     */
    public static String formatPrice(Money2 sellingPrice, Money2 wasPrice, boolean member, Money2 memberPrice) {
        Money2 paid = member && memberPrice != null ? memberPrice : sellingPrice;
        if (paid == null) {
            return null;
        }
        String text = paid.getDisplayAmount(false);
        return wasPrice != null ? String.format(Locale.ROOT, "%s (was %s)", text, wasPrice.getDisplayAmount(false)) : text;
    }
}
