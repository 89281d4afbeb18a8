package promotion;

/**
 * A promotion applied to a cart, as the payment step reports the order's discounts.
 */
public class CartPromotion {
}
