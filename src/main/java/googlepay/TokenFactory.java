package googlepay;

import app.faq.callback.TokenPayload;
import cart.CartManager;
import customer.CustomerRepositoryImpl;

/**
 * Wraps a Google Pay payment token for the cart's Google Pay payment; there is none without a token
 * or a cart.
 */
public class TokenFactory {
    private final CartManager carts;

    private TokenFactory(CartManager carts) {
        this.carts = carts;
    }

    public static TokenFactory create(CustomerRepositoryImpl customers, CartManager carts) {
        return new TokenFactory(carts);
    }

    public TokenPayload fromToken(String token) {
        if (token == null || token.isEmpty() || carts.getPeekCartCopy() == null) {
            return null;
        }
        TokenPayload payload = new TokenPayload();
        payload.setGooglePayToken(token);
        return payload;
    }
}
