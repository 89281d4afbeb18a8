package app.balance;

import app.giftcard.GiftCardDetails;

/**
 * The answer to a gift card balance check. The error is an Integer code (1 when offline, 2 for
 * any other failure) or the ErrorResponse the API sent.
 */
public interface BalanceCallback {
    void onSuccess(GiftCardDetails response);

    void onError(Object errorObject);
}
