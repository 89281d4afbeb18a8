package app.commerce;

/**
 * The basket's source of recommendations, which the checkout screen hands to the basket presenter
 * as one shared instance.
 */
public class CartRecommendationsProvider {

    private static CartRecommendationsProvider instance;

    private CartRecommendationsProvider() {
    }

    public static synchronized CartRecommendationsProvider getInstance() {
        if (instance == null) {
            instance = new CartRecommendationsProvider();
        }
        return instance;
    }
}
