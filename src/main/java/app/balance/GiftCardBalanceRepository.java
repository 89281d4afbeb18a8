/*
 * Looks up a gift card's balance through the injected GiftCardService and reports through a
 * BalanceCallback: the card details on success, otherwise an error code or the parsed error body.
 * It checks connectivity before making any call and chooses the endpoint by whether a PIN was
 * given.
 */
package app.balance;

import com.privirio.meshcommercesdk.retrofit.service.giftcards.GiftCardService;

import app.commerce.ConnectivityChecker;
import app.commerce.ResponseConverter;
import app.giftcard.GiftCardDetails;
import app.response.ErrorResponse;
import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks a gift card's balance on the shop's gift card service.
 */
public class GiftCardBalanceRepository {

    private final GiftCardService giftCardService;

    public GiftCardBalanceRepository(GiftCardService giftCardService) {
        this.giftCardService = giftCardService;
    }

    /**
     * A card without a PIN is looked up as an e-gift card. A failed answer hands on the API's error
     * body, or 2 when it has none.
     */
    public void checkBalance(ConnectivityChecker connectivityChecker, String store, String cardCode, String pin, final BalanceCallback callback) {
        // When offline it reports code 1 at once and makes no request.
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        String channel = AppConfig.getInstance().getChannel();
        // An empty PIN counts as a missing one, so a PIN of "" calls getEGiftCard with only the
        // store, code and channel.
        Call<GiftCardDetails> call = pin == null || pin.isEmpty()
                ? giftCardService.getEGiftCard(store, cardCode, channel)
                : giftCardService.getGiftCard(store, cardCode, channel, pin);
        call.enqueue(new Callback<GiftCardDetails>() {
            @Override
            public void onResponse(Call<GiftCardDetails> call, Response<GiftCardDetails> response) {
                // A successful status with no body falls through to the error handling below.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                    return;
                }
                ErrorResponse error = ResponseConverter.parseErrorResponse(response, ErrorResponse.class);
                // The error body is passed on only when it parses and holds an error; otherwise
                // the caller gets code 2.
                if (error != null && error.getError() != null) {
                    callback.onError(error);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<GiftCardDetails> call, Throwable t) {
                // A failed request, such as a network error, also gives code 2, the same code as
                // an unreadable error answer.
                callback.onError(2);
            }
        });
    }
}
