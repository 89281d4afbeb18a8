/*
 * Builds the JSON requests of Google Pay API version 2.0 through one shared helper: a readiness
 * request that allows only cards, and a payment data request whose methods are tokenised for a
 * gateway. The gateway and merchant id must be set through the two setters before
 * getPaymentDataRequest is called; otherwise org.json drops those null values from the
 * tokenisation parameters. Whether the request asks for an e-mail and a shipping address depends
 * on the customer's login and the cart's delivery address when the call is made.
 */
package googlepay;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cart.CartManager;
import config.AppConfig;
import customer.CustomerRepositoryImpl;

/**
 * Builds the Google Pay requests of the basket's express checkout: whether the device can pay,
 * and the payment data for the cart's total, tokenised for the gateway of the cart's Google Pay
 * payment method.
 */
public class GooglePayHelper {
    /**
     * There is one helper for the process, so the payment fields below are shared by every caller
     * of getInstance.
     */
    private static GooglePayHelper instance;
    private final CustomerRepositoryImpl customerRepository;
    private final CartManager cartManager;
    /**
     * This and paymentNonce are read only when a payment data request is built.
     */
    private String paymentToken;
    private String paymentNonce;

    private GooglePayHelper(CustomerRepositoryImpl customerRepository, CartManager cartManager) {
        this.customerRepository = customerRepository;
        this.cartManager = cartManager;
    }

    /**
     * The repositories are used only when the first helper is made.
     */
    public static synchronized GooglePayHelper getInstance(CustomerRepositoryImpl customerRepository, CartManager cartManager) {
        if (instance == null) instance = new GooglePayHelper(customerRepository, cartManager);
        return instance;
    }

    public PaymentsClient createPaymentsClient(Activity activity) {
        // Uses the production environment, so requests go to live payments.
        return Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build());
    }

    /**
     * The gateway that tokenises the card.
     */
    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    /**
     * The merchant's id at the gateway.
     */
    public void setPaymentNonce(String paymentNonce) {
        this.paymentNonce = paymentNonce;
    }

    public JSONObject getIsReadyToPayRequest() throws JSONException {
        return request().put("allowedPaymentMethods", new JSONArray().put(card()));
    }

    public JSONObject getPaymentDataRequest(JSONArray allowedPaymentMethods, String totalPrice, String currencyCode) throws JSONException {
        // Each method object passed in is changed in place: its tokenizationSpecification is added
        // or replaced, and the same array is then put into the request.
        for (int i = 0; i < allowedPaymentMethods.length(); i++) {
            allowedPaymentMethods.getJSONObject(i).put("tokenizationSpecification", new JSONObject().put("type", "PAYMENT_GATEWAY")
                    .put("parameters", new JSONObject().put("gateway", paymentToken).put("gatewayMerchantId", paymentNonce)));
        }
        // A shipping address is asked for when there is no cart or the cart has no delivery
        // address. An e-mail is asked for only when the customer's access token is not valid.
        return request().put("allowedPaymentMethods", allowedPaymentMethods)
                .put("transactionInfo", new JSONObject().put("totalPrice", totalPrice).put("totalPriceStatus", "FINAL").put("currencyCode", currencyCode))
                .put("merchantInfo", new JSONObject().put("merchantName", AppConfig.getInstance().getStore()))
                .put("emailRequired", !customerRepository.isAccessTokenValid())
                .put("shippingAddressRequired", cartManager.getPeekCartCopy() == null || cartManager.getPeekCartCopy().getDeliveryAddress() == null);
    }

    private static JSONObject request() throws JSONException {
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    private static JSONObject card() throws JSONException {
        return new JSONObject().put("type", "CARD").put("parameters", new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("VISA").put("MASTERCARD").put("AMEX")));
    }
}
