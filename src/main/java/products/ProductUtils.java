package products;

import app.giftcard.Money2;
import content.ContentRepository;

/**
 * Product ids, prices and loyalty rules of the basket's products.
 */
public final class ProductUtils {

    private ProductUtils() {
    }

    /**
     * The product of a size: a SKU is the product's PLU and the size after a dot.
     */
    public static String toProductId(String sku) {
        if (sku == null) {
            return null;
        }
        int dot = sku.indexOf('.');
        return dot > 0 ? sku.substring(0, dot) : sku;
    }

    /**
     * The amount the shopper pays: the member price while a membership runs, else the price before
     * a reduction when the product is not discounted any more.
     */
    public static String getDisplayPrice(Money2 previousPrice, Money2 memberPrice, boolean membershipActive, Boolean discounted) {
        if (membershipActive && memberPrice != null) {
            return memberPrice.getAmount();
        }
        if (previousPrice != null && !Boolean.TRUE.equals(discounted)) {
            return previousPrice.getAmount();
        }
        return null;
    }

    /**
     * Gift cards earn no loyalty: the products the gift card configuration names are excluded.
     */
    public static boolean isLoyaltyExcluded(String productId) {
        ContentRepository.GiftCardConfig config = ContentRepository.getInstance().getGiftCardConfig();
        return config != null && (productId.equals(config.getGiftCardId()) || productId.equals(config.getVirtualGiftCardId()));
    }
}
