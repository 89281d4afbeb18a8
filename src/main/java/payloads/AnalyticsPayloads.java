package payloads;

import java.util.HashMap;
import java.util.Map;

/**
 * The product details that an add-to-basket event carries.
 */
public final class AnalyticsPayloads {

    private AnalyticsPayloads() {
    }

    /**
     * Each call returns a new mutable HashMap. memberPricing is stored as a Boolean, not text, and
     * null arguments are stored as null values.
     */
    public static Map<String, Object> build(String productCode, String productName, boolean memberPricing, String locale) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("productCode", productCode);
        payload.put("productName", productName);
        payload.put("memberPricing", memberPricing);
        payload.put("locale", locale);
        return payload;
    }
}
