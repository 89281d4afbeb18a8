package customer;

import com.privirio.meshcommercesdk.retrofit.service.giftcards.GiftCardService;

import app.balance.GiftCardBalanceRepository;

/**
 * The gift card balance check on the given gift card service.
 */
public final class CustomerUseCaseFactory {

    private CustomerUseCaseFactory() {
    }

    public static GiftCardBalanceRepository create(GiftCardService giftCardService) {
        return new GiftCardBalanceRepository(giftCardService);
    }
}
