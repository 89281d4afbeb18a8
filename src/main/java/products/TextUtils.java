package products;

import app.config.LoyaltyConfig;
import content.ContentRepository;

/**
 * Checks on product codes.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Whether the code is that of the loyalty membership product the loyalty configuration names.
     */
    public static boolean isUnlimitedProduct(String productCode) {
        LoyaltyConfig config = ContentRepository.getInstance().getLoyaltyConfig();
        return config != null && productCode.equalsIgnoreCase(config.getLoyaltyProduct());
    }
}
